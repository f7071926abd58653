/*
 * Builds a DailySoloChallengeViewModel from six injected dependencies. The constructor or create()
 * stores one Provider per dependency. Each get() call then asks every Provider for a value, casts
 * it to the matching parameter type and passes all six to newInstance, which calls the view-model
 * constructor. The Providers must be given in the same order as the constructor's parameters.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import android.app.Application;

import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.QuestionRepository;
import com.cylevik.matchiq.app.data.repository.TranslationRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailySoloChallengeViewModel_Factory implements Factory {
  /**
   * The Providers are held untyped, so a Provider that supplies the wrong type fails only as a
   * ClassCastException inside get(), not when the factory is built.
   */
  private final Provider applicationProvider;

  private final Provider questionRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider dailySoloManagerProvider;

  private final Provider translationRepositoryProvider;

  private final Provider achievementRepositoryProvider;

  public DailySoloChallengeViewModel_Factory(Provider applicationProvider,
      Provider questionRepositoryProvider,
      Provider userRepositoryProvider,
      Provider dailySoloManagerProvider,
      Provider translationRepositoryProvider,
      Provider achievementRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dailySoloManagerProvider = dailySoloManagerProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
  }

  @Override
  public DailySoloChallengeViewModel get() {
    // Each call fetches values from all six Providers and yields a new view model; whether a
    // dependency is shared between view models depends on its Provider's scope.
    return newInstance((Application) applicationProvider.get(), (QuestionRepository) questionRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (DailySoloChallengeManager) dailySoloManagerProvider.get(), (TranslationRepository) translationRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; the argument order here is the order that get() relies on when
   * casting.
   */
  public static DailySoloChallengeViewModel_Factory create(
      Provider applicationProvider,
      Provider questionRepositoryProvider,
      Provider userRepositoryProvider,
      Provider dailySoloManagerProvider,
      Provider translationRepositoryProvider,
      Provider achievementRepositoryProvider) {
    return new DailySoloChallengeViewModel_Factory(applicationProvider, questionRepositoryProvider, userRepositoryProvider, dailySoloManagerProvider, translationRepositoryProvider, achievementRepositoryProvider);
  }

  /**
   * Direct construction path that skips the Providers, usable when all six dependencies are
   * already in hand.
   */
  public static DailySoloChallengeViewModel newInstance(Application application,
      QuestionRepository questionRepository, UserRepository userRepository,
      DailySoloChallengeManager dailySoloManager, TranslationRepository translationRepository,
      AchievementRepository achievementRepository) {
    return new DailySoloChallengeViewModel(application, questionRepository, userRepository, dailySoloManager, translationRepository, achievementRepository);
  }
}
