/*
 * Builds SoundManager objects for Dagger, resolving the Context through the stored provider when
 * get is called rather than when the factory is constructed.
 */
package com.cylevik.matchiq.app.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating SoundManager instances with Hilt dependency injection support
 */
public final class SoundManager_Factory implements Factory<SoundManager> {
  private final Provider<Context> contextProvider;

  public SoundManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundManager get() {
    // Every call produces a distinct SoundManager instance.
    return newInstance(contextProvider.get());
  }

  public static SoundManager_Factory create(Provider<Context> contextProvider) {
    return new SoundManager_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static SoundManager newInstance(Context context) {
    return new SoundManager(context);
  }
}
