/*
 * Assembles a DailyChallengeManager from four repositories (daily challenge, auth, user and
 * achievement) and Firebase Functions. get() resolves every provider and forwards the results to
 * the static provideDailyChallengeManager, which calls AppModule and turns a null result into an
 * exception. This class caches nothing, so each get() repeats the whole resolution.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailyChallengeManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDailyChallengeManagerFactory implements Factory {
  private final Provider dailyChallengeRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider achievementRepositoryProvider;

  private final Provider functionsProvider;

  /**
   * Only records the providers; resolution waits until get() runs.
   */
  public AppModule_ProvideDailyChallengeManagerFactory(
      Provider dailyChallengeRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider functionsProvider) {
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public DailyChallengeManager get() {
    // Arguments are evaluated left to right, so the daily challenge repository is resolved first
    // and Firebase Functions last. The achievement repository is resolved eagerly here. Its own
    // factory wraps the friends provider in a lazy wrapper, so building it does not loop back
    // through friends.
    return provideDailyChallengeManager((DailyChallengeRepository) dailyChallengeRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get(), (FirebaseFunctions) functionsProvider.get());
  }

  public static AppModule_ProvideDailyChallengeManagerFactory create(
      Provider dailyChallengeRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider functionsProvider) {
    return new AppModule_ProvideDailyChallengeManagerFactory(dailyChallengeRepositoryProvider, authRepositoryProvider, userRepositoryProvider, achievementRepositoryProvider, functionsProvider);
  }

  /**
   * Callers that already hold all five dependencies can use this directly.
   * checkNotNullFromProvides throws NullPointerException if AppModule returns null.
   */
  public static DailyChallengeManager provideDailyChallengeManager(
      DailyChallengeRepository dailyChallengeRepository, AuthRepository authRepository,
      UserRepository userRepository, AchievementRepository achievementRepository,
      FirebaseFunctions functions) {
    DailyChallengeManager manager = AppModule.INSTANCE.provideDailyChallengeManager(dailyChallengeRepository, authRepository, userRepository, achievementRepository, functions);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
