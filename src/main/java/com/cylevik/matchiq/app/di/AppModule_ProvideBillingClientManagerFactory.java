/*
 * Creates a BillingClientManager from an Android Context through AppModule, resolving the context
 * provider again on every get() call and failing on a null result.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.billing.BillingClientManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideBillingClientManagerFactory implements Factory {
  private final Provider contextProvider;

  public AppModule_ProvideBillingClientManagerFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClientManager get() {
    return provideBillingClientManager((Context) contextProvider.get());
  }

  public static AppModule_ProvideBillingClientManagerFactory create(
      Provider contextProvider) {
    return new AppModule_ProvideBillingClientManagerFactory(contextProvider);
  }

  /**
   * Code that already holds a Context can call this and skip the provider. A null manager from
   * AppModule throws NullPointerException.
   */
  public static BillingClientManager provideBillingClientManager(Context context) {
    BillingClientManager manager = AppModule.INSTANCE.provideBillingClientManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
