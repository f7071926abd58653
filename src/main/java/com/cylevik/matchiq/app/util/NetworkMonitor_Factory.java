package com.cylevik.matchiq.app.util;

import android.content.Context;

import b7.a_2;

import r6.e_2;

public final class NetworkMonitor_Factory implements e_2<NetworkMonitor> {
  private final a_2<Context> contextProvider;

  public NetworkMonitor_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // A new NetworkMonitor per call; no instance is kept here.
    return newInstance(contextProvider.get());
  }

  public static NetworkMonitor_Factory create(a_2<Context> contextProvider) {
    return new NetworkMonitor_Factory(contextProvider);
  }

  /**
   * Static, so a monitor can be built without a factory object.
   */
  public static NetworkMonitor newInstance(Context context) {
    return new NetworkMonitor(context);
  }
}
