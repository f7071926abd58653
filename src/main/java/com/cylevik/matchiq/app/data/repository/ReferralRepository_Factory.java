/*
 * Dagger factory for ReferralRepository. get pulls a Context from the provider at call time and
 * constructs a new repository on every call. create wraps a provider, and newInstance builds a
 * repository directly from a given Context.
 */
package com.cylevik.matchiq.app.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReferralRepository_Factory implements Factory<ReferralRepository> {
  private final Provider<Context> contextProvider;

  public ReferralRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReferralRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ReferralRepository_Factory create(Provider<Context> contextProvider) {
    return new ReferralRepository_Factory(contextProvider);
  }

  public static ReferralRepository newInstance(Context context) {
    return new ReferralRepository(context);
  }
}
