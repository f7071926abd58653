package com.cylevik.matchiq.app.util;

import android.content.Context;

import b7.a_2;

import r6.e_2;

/**
 * Factory for creating SoundManager instances with Hilt dependency injection support
 */
public final class SoundManager_Factory implements e_2<SoundManager> {
  private final a_2<Context> contextProvider;

  public SoundManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundManager get() {
    // Each call builds a new SoundManager and reads the context again rather than holding one.
    return newInstance(contextProvider.get());
  }

  public static SoundManager_Factory create(a_2<Context> contextProvider) {
    return new SoundManager_Factory(contextProvider);
  }

  /**
   * Static, so a SoundManager can be built without a factory object.
   */
  public static SoundManager newInstance(Context context) {
    return new SoundManager(context);
  }
}
