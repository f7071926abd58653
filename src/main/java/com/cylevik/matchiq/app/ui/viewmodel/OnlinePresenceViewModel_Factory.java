/*
 * Builds OnlinePresenceViewModel instances for Dagger from providers for presence, auth and user
 * repositories. The constructor and create only store the providers. get asks each provider for
 * one value, casts it and passes all three to newInstance, which calls the view model constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import dagger.internal.Factory;

public final class OnlinePresenceViewModel_Factory implements Factory {
  /**
   * The raw Provider type means a provider that returns the wrong object is caught only by the
   * casts in get.
   */
  private final Provider onlinePresenceRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider userRepositoryProvider;

  public OnlinePresenceViewModel_Factory(
      Provider onlinePresenceRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider) {
    this.onlinePresenceRepositoryProvider = onlinePresenceRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OnlinePresenceViewModel get() {
    // The presence, auth and user providers are read in that order, and a new view model is
    // produced on every call.
    return newInstance((OnlinePresenceRepository) onlinePresenceRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get());
  }

  public static OnlinePresenceViewModel_Factory create(
      Provider onlinePresenceRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider) {
    return new OnlinePresenceViewModel_Factory(onlinePresenceRepositoryProvider, authRepositoryProvider, userRepositoryProvider);
  }

  public static OnlinePresenceViewModel newInstance(
      OnlinePresenceRepository onlinePresenceRepository, AuthRepository authRepository,
      UserRepository userRepository) {
    // Keep these arguments in the same order as the OnlinePresenceViewModel constructor
    // parameters.
    return new OnlinePresenceViewModel(onlinePresenceRepository, authRepository, userRepository);
  }
}
