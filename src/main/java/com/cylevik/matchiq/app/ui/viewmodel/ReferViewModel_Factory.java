package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import r6.e_2;

/**
 * Stores two a_2 fields and reads neither until get(), so building the factory cannot fail on a
 * dependency.
 */
public final class ReferViewModel_Factory implements e_2<ReferViewModel> {
  private final a_2<UserRepository> userRepositoryProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  public ReferViewModel_Factory(a_2<UserRepository> userRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ReferViewModel get() {
    // Both fields are read on every call, user repository first. An exception from either means no
    // ReferViewModel is returned.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static ReferViewModel_Factory create(
      a_2<UserRepository> userRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider) {
    return new ReferViewModel_Factory(userRepositoryProvider, authRepositoryProvider);
  }

  public static ReferViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository) {
    return new ReferViewModel(userRepository, authRepository);
  }
}
