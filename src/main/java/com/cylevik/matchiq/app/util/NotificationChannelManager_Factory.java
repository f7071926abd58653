package com.cylevik.matchiq.app.util;

import android.content.Context;

import b7.a_2;

import r6.e_2;

public final class NotificationChannelManager_Factory implements e_2<NotificationChannelManager> {
  private final a_2<Context> contextProvider;

  public NotificationChannelManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelManager get() {
    // Each call builds a new NotificationChannelManager and reads the context again.
    return newInstance(contextProvider.get());
  }

  public static NotificationChannelManager_Factory create(a_2<Context> contextProvider) {
    return new NotificationChannelManager_Factory(contextProvider);
  }

  /**
   * Static, so a manager can be built without creating a factory object.
   */
  public static NotificationChannelManager newInstance(Context context) {
    return new NotificationChannelManager(context);
  }
}
