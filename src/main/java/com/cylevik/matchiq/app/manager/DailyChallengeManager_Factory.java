package com.cylevik.matchiq.app.manager;

import b7.a_2;

import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import r6.e_2;

/**
 * The five sources are read only in get(), so a failing source shows up when a manager is
 * requested, not when this factory is built.
 */
public final class DailyChallengeManager_Factory implements e_2 {
  private final a_2 dailyChallengeRepositoryProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 achievementRepositoryProvider;

  private final a_2 functionsProvider;

  public DailyChallengeManager_Factory(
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
    // Values are fetched left to right in constructor order: daily challenge repository, auth,
    // user, achievement, then functions.
    return newInstance((DailyChallengeRepository) dailyChallengeRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get(), (FirebaseFunctions) functionsProvider.get());
  }

  /**
   * All five parameters share the type a_2. Passing two of them swapped still compiles and only
   * fails at the casts in get().
   */
  public static DailyChallengeManager_Factory create(
      a_2 dailyChallengeRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 userRepositoryProvider,
      a_2 achievementRepositoryProvider,
      a_2 functionsProvider) {
    return new DailyChallengeManager_Factory(dailyChallengeRepositoryProvider, authRepositoryProvider, userRepositoryProvider, achievementRepositoryProvider, functionsProvider);
  }

  public static DailyChallengeManager newInstance(
      DailyChallengeRepository dailyChallengeRepository, AuthRepository authRepository,
      UserRepository userRepository, AchievementRepository achievementRepository,
      FirebaseFunctions functions) {
    return new DailyChallengeManager(dailyChallengeRepository, authRepository, userRepository, achievementRepository, functions);
  }
}
