/*
 * Builds HapticManager objects for Dagger: the instance form pulls a Context from its provider on
 * each get, while the static newInstance builds one from a Context the caller already holds.
 */
package com.cylevik.matchiq.app.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating HapticManager instances with Hilt dependency injection support
 */
public final class HapticManager_Factory implements Factory<HapticManager> {
  private final Provider<Context> contextProvider;

  public HapticManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HapticManager get() {
    // Every call constructs a new HapticManager, and nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static HapticManager_Factory create(Provider<Context> contextProvider) {
    return new HapticManager_Factory(contextProvider);
  }

  public static HapticManager newInstance(Context context) {
    return new HapticManager(context);
  }
}
