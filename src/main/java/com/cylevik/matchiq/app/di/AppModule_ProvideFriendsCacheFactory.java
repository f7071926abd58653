package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.cache.FriendsCache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFriendsCacheFactory implements Factory {
  private final Provider applicationContextProvider;

  private final Provider gsonProvider;

  public AppModule_ProvideFriendsCacheFactory(Provider applicationContextProvider,
      Provider gsonProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FriendsCache get() {
    // The second provider must yield a Gson. A provider of any other type still compiles but fails
    // at this cast.
    return provideFriendsCache((Context) applicationContextProvider.get(), (Gson) gsonProvider.get());
  }

  public static AppModule_ProvideFriendsCacheFactory create(
      Provider applicationContextProvider, Provider gsonProvider) {
    return new AppModule_ProvideFriendsCacheFactory(applicationContextProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that already hold the context and the Gson instance.
   */
  public static FriendsCache provideFriendsCache(Context applicationContext, Gson gson) {
    FriendsCache cache = AppModule.INSTANCE.provideFriendsCache(applicationContext, gson);
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
