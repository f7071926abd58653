/*
 * Supplies RemoteConfigManager objects, which need no dependencies. create() returns one shared
 * factory held in InstanceHolder, while get() still builds a fresh manager on every call.
 */
package com.cylevik.matchiq.app.config;

import dagger.internal.Factory;

public final class RemoteConfigManager_Factory implements Factory<RemoteConfigManager> {
  @Override
  public RemoteConfigManager get() {
    return newInstance();
  }

  public static RemoteConfigManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RemoteConfigManager newInstance() {
    return new RemoteConfigManager();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this holder class only on first use, so the shared factory is created
     * when getInstance is first called.
     */
    private static final RemoteConfigManager_Factory INSTANCE = new RemoteConfigManager_Factory();

    private InstanceHolder() {
    }

    public static RemoteConfigManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
