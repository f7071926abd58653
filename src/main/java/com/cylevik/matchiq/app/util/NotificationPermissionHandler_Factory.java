package com.cylevik.matchiq.app.util;

import android.content.Context;

import b7.a_2;

import r6.e_2;

public final class NotificationPermissionHandler_Factory implements e_2<NotificationPermissionHandler> {
  private final a_2<Context> contextProvider;

  public NotificationPermissionHandler_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermissionHandler get() {
    // Each call builds a new NotificationPermissionHandler from a freshly read context.
    return newInstance(contextProvider.get());
  }

  public static NotificationPermissionHandler_Factory create(a_2<Context> contextProvider) {
    return new NotificationPermissionHandler_Factory(contextProvider);
  }

  /**
   * Static, so a handler can be built without creating a factory object first.
   */
  public static NotificationPermissionHandler newInstance(Context context) {
    return new NotificationPermissionHandler(context);
  }
}
