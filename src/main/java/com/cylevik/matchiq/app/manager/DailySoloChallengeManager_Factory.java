/*
 * Creates DailySoloChallengeManager objects from a UserRepository, an AuthRepository and an
 * Android Context, each kept behind its own provider until get() runs. get() casts the three
 * values and forwards them to newInstance(), user repository first and context last, which calls
 * the constructor. Every call returns a new manager.
 */
package com.cylevik.matchiq.app.manager;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;

public final class DailySoloChallengeManager_Factory implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider contextProvider;

  /**
   * This order puts the user repository before auth, unlike DailyChallengeManager_Factory. Because
   * every parameter is a raw Provider, confusing the two orders would only show up at the casts in
   * get().
   */
  public DailySoloChallengeManager_Factory(Provider userRepositoryProvider,
      Provider authRepositoryProvider, Provider contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DailySoloChallengeManager get() {
    return newInstance((UserRepository) userRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static DailySoloChallengeManager_Factory create(
      Provider userRepositoryProvider,
      Provider authRepositoryProvider, Provider contextProvider) {
    return new DailySoloChallengeManager_Factory(userRepositoryProvider, authRepositoryProvider, contextProvider);
  }

  public static DailySoloChallengeManager newInstance(UserRepository userRepository,
      AuthRepository authRepository, Context context) {
    return new DailySoloChallengeManager(userRepository, authRepository, context);
  }
}
