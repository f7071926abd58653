/*
 * Builds MatchHistoryCache objects, which need only a Context. get() pulls the Context from the
 * stored provider on every call and passes it to newInstance, so each call yields a separate
 * cache.
 */
package com.cylevik.matchiq.app.data.local;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MatchHistoryCache_Factory implements Factory<MatchHistoryCache> {
  private final Provider<Context> contextProvider;

  public MatchHistoryCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchHistoryCache get() {
    return newInstance(contextProvider.get());
  }

  public static MatchHistoryCache_Factory create(Provider<Context> contextProvider) {
    return new MatchHistoryCache_Factory(contextProvider);
  }

  public static MatchHistoryCache newInstance(Context context) {
    return new MatchHistoryCache(context);
  }
}
