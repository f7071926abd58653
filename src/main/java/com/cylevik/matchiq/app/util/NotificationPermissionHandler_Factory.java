/*
 * Supplies NotificationPermissionHandler instances to Dagger: each get reads the current Context
 * from the provider and passes it to newInstance, which other code can also call directly with a
 * Context it already has.
 */
package com.cylevik.matchiq.app.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationPermissionHandler_Factory implements Factory<NotificationPermissionHandler> {
  private final Provider<Context> contextProvider;

  public NotificationPermissionHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermissionHandler get() {
    // Constructs a new handler on each call.
    return newInstance(contextProvider.get());
  }

  public static NotificationPermissionHandler_Factory create(Provider<Context> contextProvider) {
    return new NotificationPermissionHandler_Factory(contextProvider);
  }

  public static NotificationPermissionHandler newInstance(Context context) {
    return new NotificationPermissionHandler(context);
  }
}
