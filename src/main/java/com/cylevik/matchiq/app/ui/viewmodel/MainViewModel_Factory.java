/*
 * Builds MainViewModel from a NetworkMonitor obtained through a Provider.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.util.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory {
  private final Provider networkMonitorProvider;

  public MainViewModel_Factory(Provider networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public MainViewModel get() {
    // Looks up the Provider on every call, so each get() builds a new MainViewModel around
    // whatever NetworkMonitor the Provider yields.
    return newInstance((NetworkMonitor) networkMonitorProvider.get());
  }

  public static MainViewModel_Factory create(Provider networkMonitorProvider) {
    return new MainViewModel_Factory(networkMonitorProvider);
  }

  /**
   * Bypasses the Provider when a NetworkMonitor is already at hand.
   */
  public static MainViewModel newInstance(NetworkMonitor networkMonitor) {
    return new MainViewModel(networkMonitor);
  }
}
