/*
 * Builds a ReferViewModel from a user repository and an auth repository: get() asks both providers
 * and passes the results to newInstance, which calls the view model's constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import dagger.internal.Factory;

/**
 * Stores two Provider fields and reads neither until get(), so building the factory cannot fail on
 * a dependency.
 */
public final class ReferViewModel_Factory implements Factory<ReferViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ReferViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * The user repository provider is asked before the auth one, so if the first throws, the second
   * is never reached. Each call returns a new ReferViewModel.
   */
  @Override
  public ReferViewModel get() {
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get());
  }

  /**
   * Same as the constructor, and it makes a new factory on every call.
   */
  public static ReferViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ReferViewModel_Factory(userRepositoryProvider, authRepositoryProvider);
  }

  public static ReferViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository) {
    return new ReferViewModel(userRepository, authRepository);
  }
}
