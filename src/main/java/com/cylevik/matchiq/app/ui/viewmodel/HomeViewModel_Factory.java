/*
 * Builds HomeViewModel from a single RemoteConfigManager supplied by a Provider.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.config.RemoteConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory {
  private final Provider remoteConfigManagerProvider;

  public HomeViewModel_Factory(Provider remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Asks the Provider on each call and casts the result to RemoteConfigManager, so every get()
    // yields a new HomeViewModel; a Provider of the wrong type fails here with a
    // ClassCastException.
    return newInstance((RemoteConfigManager) remoteConfigManagerProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider remoteConfigManagerProvider) {
    return new HomeViewModel_Factory(remoteConfigManagerProvider);
  }

  /**
   * Skips the Provider when the manager is already at hand.
   */
  public static HomeViewModel newInstance(RemoteConfigManager remoteConfigManager) {
    return new HomeViewModel(remoteConfigManager);
  }
}
