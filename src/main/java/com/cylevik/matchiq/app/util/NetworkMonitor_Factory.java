/*
 * Supplies NetworkMonitor instances to Dagger by reading a Context from the stored provider each
 * time get runs and passing it to newInstance, which calls the constructor directly.
 */
package com.cylevik.matchiq.app.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Each call yields a separate monitor.
    return newInstance(contextProvider.get());
  }

  public static NetworkMonitor_Factory create(Provider<Context> contextProvider) {
    return new NetworkMonitor_Factory(contextProvider);
  }

  public static NetworkMonitor newInstance(Context context) {
    return new NetworkMonitor(context);
  }
}
