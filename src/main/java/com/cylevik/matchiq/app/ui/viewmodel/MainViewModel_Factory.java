package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.util.NetworkMonitor;

import inject.BindingFactory;
import provision.BindingProvider;

public final class MainViewModel_Factory implements BindingFactory {
  private final BindingProvider networkMonitorProvider;

  public MainViewModel_Factory(BindingProvider networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public MainViewModel get() {
    // Calls the provider on each get(), so every call returns a new MainViewModel. A wrong type
    // fails the cast.
    return newInstance((NetworkMonitor) networkMonitorProvider.get());
  }

  public static MainViewModel_Factory create(BindingProvider networkMonitorProvider) {
    return new MainViewModel_Factory(networkMonitorProvider);
  }

  public static MainViewModel newInstance(NetworkMonitor networkMonitor) {
    return new MainViewModel(networkMonitor);
  }
}
