package com.cylevik.matchiq.app.util;

import android.content.Context;

import b7.a_2;

import r6.e_2;

/**
 * Factory for creating HapticManager instances with Hilt dependency injection support
 */
public final class HapticManager_Factory implements e_2<HapticManager> {
  private final a_2<Context> contextProvider;

  public HapticManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HapticManager get() {
    // Each call builds a new HapticManager and reads the context again rather than holding one.
    return newInstance(contextProvider.get());
  }

  public static HapticManager_Factory create(a_2<Context> contextProvider) {
    return new HapticManager_Factory(contextProvider);
  }

  /**
   * Static, so a HapticManager can be built without a factory object.
   */
  public static HapticManager newInstance(Context context) {
    return new HapticManager(context);
  }
}
