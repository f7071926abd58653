/*
 * Builds LeaderboardCache objects from a Context provider and a Gson provider. get() resolves both
 * on each call and hands them to newInstance, which calls the constructor, so every get() produces
 * a new cache object.
 */
package com.cylevik.matchiq.app.data.local;

import android.content.Context;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class LeaderboardCache_Factory implements Factory<LeaderboardCache> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LeaderboardCache_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LeaderboardCache get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static LeaderboardCache_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LeaderboardCache_Factory(contextProvider, gsonProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context and a Gson, bypassing the
   * providers.
   */
  public static LeaderboardCache newInstance(Context context, Gson gson) {
    return new LeaderboardCache(context, gson);
  }
}
