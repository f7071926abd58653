package com.cylevik.matchiq.app.di;

import android.content.Context;

import b7.a_2;

import com.cylevik.matchiq.app.billing.BillingClientManager;

import r6.e_2;

import y0.c_2;

public final class AppModule_ProvideBillingClientManagerFactory implements e_2 {
  private final a_2 contextProvider;

  public AppModule_ProvideBillingClientManagerFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClientManager get() {
    // The context is fetched again on each get(). Whether the manager is shared depends on what
    // AppModule returns, not on this factory.
    return provideBillingClientManager((Context) contextProvider.get());
  }

  public static AppModule_ProvideBillingClientManagerFactory create(
      a_2 contextProvider) {
    return new AppModule_ProvideBillingClientManagerFactory(contextProvider);
  }

  public static BillingClientManager provideBillingClientManager(Context context) {
    BillingClientManager manager = AppModule.INSTANCE.provideBillingClientManager(context);
    c_2.k(manager);
    return manager;
  }
}
