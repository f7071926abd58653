/*
 * Creates NotificationChannelManager objects for Dagger: get asks the Context provider for a
 * Context on each call and hands it to newInstance, the only place the constructor is invoked.
 */
package com.cylevik.matchiq.app.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationChannelManager_Factory implements Factory<NotificationChannelManager> {
  private final Provider<Context> contextProvider;

  public NotificationChannelManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelManager get() {
    // No instance is reused between calls.
    return newInstance(contextProvider.get());
  }

  public static NotificationChannelManager_Factory create(Provider<Context> contextProvider) {
    return new NotificationChannelManager_Factory(contextProvider);
  }

  public static NotificationChannelManager newInstance(Context context) {
    return new NotificationChannelManager(context);
  }
}
