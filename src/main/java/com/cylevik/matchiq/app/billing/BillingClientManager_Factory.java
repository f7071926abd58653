/*
 * Builds BillingClientManager objects for Dagger injection. get() pulls a Context from the stored
 * provider and hands it to newInstance, which calls the constructor, so each get() call yields a
 * new manager.
 */
package com.cylevik.matchiq.app.billing;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BillingClientManager_Factory implements Factory<BillingClientManager> {
  private final Provider<Context> contextProvider;

  public BillingClientManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClientManager get() {
    return newInstance(contextProvider.get());
  }

  public static BillingClientManager_Factory create(Provider<Context> contextProvider) {
    return new BillingClientManager_Factory(contextProvider);
  }

  public static BillingClientManager newInstance(Context context) {
    return new BillingClientManager(context);
  }
}
