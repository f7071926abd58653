/*
 * Same no-argument pattern for ReviewManager: create() returns the single shared factory from the
 * lazily loaded InstanceHolder, and each get() call returns a new ReviewManager.
 */
package com.cylevik.matchiq.app.manager;

import dagger.internal.Factory;

public final class ReviewManager_Factory implements Factory {
  @Override
  public ReviewManager get() {
    return newInstance();
  }

  public static ReviewManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReviewManager newInstance() {
    return new ReviewManager();
  }

  public static final class InstanceHolder {
    private static final ReviewManager_Factory INSTANCE = new ReviewManager_Factory();

    private InstanceHolder() {}
  }
}
