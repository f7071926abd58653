package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailyChallengeManager;

import r6.e_2;

import y0.c_2;

/**
 * Takes the achievement repository as a resolved instance, unlike the achievement factory, which
 * defers its friends dependency.
 */
public final class AppModule_ProvideDailyChallengeManagerFactory implements e_2 {
  private final a_2 dailyChallengeRepositoryProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 achievementRepositoryProvider;

  private final a_2 functionsProvider;

  /**
   * Five providers of one static type. The constructor, create() and the casts in get() must all
   * keep this order: daily challenge repository, auth, user, achievement, functions.
   */
  public AppModule_ProvideDailyChallengeManagerFactory(
      a_2 dailyChallengeRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 achievementRepositoryProvider,
      a_2 functionsProvider) {
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public DailyChallengeManager get() {
    // All five dependencies are resolved on every call, left to right, and none is cached here. An
    // exception from any provider stops the build.
    return provideDailyChallengeManager((DailyChallengeRepository) dailyChallengeRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get(), (FirebaseFunctions) functionsProvider.get());
  }

  public static AppModule_ProvideDailyChallengeManagerFactory create(
      a_2 dailyChallengeRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 achievementRepositoryProvider,
      a_2 functionsProvider) {
    return new AppModule_ProvideDailyChallengeManagerFactory(dailyChallengeRepositoryProvider, authRepositoryProvider, userRepositoryProvider, achievementRepositoryProvider, functionsProvider);
  }

  public static DailyChallengeManager provideDailyChallengeManager(
      DailyChallengeRepository dailyChallengeRepository, AuthRepository authRepository,
      UserRepository userRepository, AchievementRepository achievementRepository,
      FirebaseFunctions functions) {
    DailyChallengeManager manager = AppModule.INSTANCE.provideDailyChallengeManager(dailyChallengeRepository, authRepository, userRepository, achievementRepository, functions);
    c_2.k(manager);
    return manager;
  }
}
