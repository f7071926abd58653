/*
 * Builds LuckySpinViewModel from a user repository and an auth repository, each resolved from its
 * Provider when get() runs.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LuckySpinViewModel_Factory implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider authRepositoryProvider;

  public LuckySpinViewModel_Factory(Provider userRepositoryProvider,
      Provider authRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LuckySpinViewModel get() {
    // Resolves both Providers on each call and casts them in constructor order, so each get()
    // returns a new view model.
    return newInstance((UserRepository) userRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get());
  }

  public static LuckySpinViewModel_Factory create(Provider userRepositoryProvider,
      Provider authRepositoryProvider) {
    return new LuckySpinViewModel_Factory(userRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Direct path that bypasses the Providers when both repositories are already available.
   */
  public static LuckySpinViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository) {
    return new LuckySpinViewModel(userRepository, authRepository);
  }
}
