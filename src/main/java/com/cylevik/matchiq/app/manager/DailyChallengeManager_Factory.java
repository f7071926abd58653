/*
 * Builds DailyChallengeManager objects from five dependencies: the daily challenge, auth, user and
 * achievement repositories, plus a FirebaseFunctions client. The factory stores one provider per
 * dependency. get() resolves all five in a fixed order, casts each value to its concrete type, and
 * passes them to newInstance(), which calls the constructor in the same order. No provider is read
 * before get(), and each get() call produces a separate manager.
 */
package com.cylevik.matchiq.app.manager;

import javax.inject.Provider;

import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;

public final class DailyChallengeManager_Factory implements Factory {
  private final Provider dailyChallengeRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider achievementRepositoryProvider;

  private final Provider functionsProvider;

  public DailyChallengeManager_Factory(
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
    // The providers are read left to right, so if one of them throws, the providers later in the
    // list are never asked for a value.
    return newInstance((DailyChallengeRepository) dailyChallengeRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get(), (FirebaseFunctions) functionsProvider.get());
  }

  /**
   * All five parameters share the type Provider. Passing two of them swapped still compiles and
   * only fails at the casts in get().
   */
  public static DailyChallengeManager_Factory create(
      Provider dailyChallengeRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider functionsProvider) {
    return new DailyChallengeManager_Factory(dailyChallengeRepositoryProvider, authRepositoryProvider, userRepositoryProvider, achievementRepositoryProvider, functionsProvider);
  }

  /**
   * This parameter order and the constructor call must stay aligned with get(). Unlike create(),
   * these parameters are typed, so swapping two of them that have different types fails to
   * compile.
   */
  public static DailyChallengeManager newInstance(
      DailyChallengeRepository dailyChallengeRepository, AuthRepository authRepository,
      UserRepository userRepository, AchievementRepository achievementRepository,
      FirebaseFunctions functions) {
    return new DailyChallengeManager(dailyChallengeRepository, authRepository, userRepository, achievementRepository, functions);
  }
}
