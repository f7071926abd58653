package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import r6.e_2;

/**
 * Builds an OnlinePresenceViewModel from three injected sources, calling get() on each every time
 * get() runs.
 */
public final class OnlinePresenceViewModel_Factory implements e_2 {
  private final a_2 onlinePresenceRepositoryProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 userRepositoryProvider;

  public OnlinePresenceViewModel_Factory(
      a_2 onlinePresenceRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 userRepositoryProvider) {
    this.onlinePresenceRepositoryProvider = onlinePresenceRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OnlinePresenceViewModel get() {
    // Sources are read in constructor order; a wrong type surfaces here as ClassCastException.
    return newInstance((OnlinePresenceRepository) onlinePresenceRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get());
  }

  /**
   * Same as the constructor; argument order must stay presence, auth, user.
   */
  public static OnlinePresenceViewModel_Factory create(
      a_2 onlinePresenceRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 userRepositoryProvider) {
    return new OnlinePresenceViewModel_Factory(onlinePresenceRepositoryProvider, authRepositoryProvider, userRepositoryProvider);
  }

  public static OnlinePresenceViewModel newInstance(
      OnlinePresenceRepository onlinePresenceRepository, AuthRepository authRepository,
      UserRepository userRepository) {
    return new OnlinePresenceViewModel(onlinePresenceRepository, authRepository, userRepository);
  }
}
