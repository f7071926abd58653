package com.cylevik.matchiq.app.ui.viewmodel;

import android.app.Application;

import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.QuestionRepository;
import com.cylevik.matchiq.app.data.repository.TranslationRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;

import inject.BindingFactory;
import provision.BindingProvider;

/**
 * Builds a DailySoloChallengeViewModel from six providers. Nothing is resolved at construction;
 * each get() calls every provider's get() again and returns a new view model.
 */
public final class DailySoloChallengeViewModel_Factory implements BindingFactory {
  private final BindingProvider applicationProvider;

  private final BindingProvider questionRepositoryProvider;

  private final BindingProvider userRepositoryProvider;

  private final BindingProvider dailySoloManagerProvider;

  private final BindingProvider translationRepositoryProvider;

  private final BindingProvider achievementRepositoryProvider;

  /**
   * Providers are stored without null checks. A null provider only fails, with a
   * NullPointerException, when get() calls it.
   */
  public DailySoloChallengeViewModel_Factory(BindingProvider applicationProvider,
      BindingProvider questionRepositoryProvider,
      BindingProvider userRepositoryProvider,
      BindingProvider dailySoloManagerProvider,
      BindingProvider translationRepositoryProvider,
      BindingProvider achievementRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dailySoloManagerProvider = dailySoloManagerProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
  }

  @Override
  public DailySoloChallengeViewModel get() {
    // Arguments must stay in newInstance's parameter order. Each cast throws ClassCastException if
    // a provider yields another type.
    return newInstance((Application) applicationProvider.get(), (QuestionRepository) questionRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (DailySoloChallengeManager) dailySoloManagerProvider.get(), (TranslationRepository) translationRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get());
  }

  public static DailySoloChallengeViewModel_Factory create(
      BindingProvider applicationProvider,
      BindingProvider questionRepositoryProvider,
      BindingProvider userRepositoryProvider,
      BindingProvider dailySoloManagerProvider,
      BindingProvider translationRepositoryProvider,
      BindingProvider achievementRepositoryProvider) {
    // Behaves the same as the constructor and caches nothing, so each call returns a distinct
    // factory.
    return new DailySoloChallengeViewModel_Factory(applicationProvider, questionRepositoryProvider, userRepositoryProvider, dailySoloManagerProvider, translationRepositoryProvider, achievementRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies and always constructs a new view model, without going
   * through the providers.
   */
  public static DailySoloChallengeViewModel newInstance(Application application,
      QuestionRepository questionRepository, UserRepository userRepository,
      DailySoloChallengeManager dailySoloManager, TranslationRepository translationRepository,
      AchievementRepository achievementRepository) {
    return new DailySoloChallengeViewModel(application, questionRepository, userRepository, dailySoloManager, translationRepository, achievementRepository);
  }
}
