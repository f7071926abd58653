package com.cylevik.matchiq.app.di;

import android.content.Context;

import b7.a_2;

import com.cylevik.matchiq.app.data.cache.FriendsCache;

import h5.m_2;

import r6.e_2;

import y0.c_2;

public final class AppModule_ProvideFriendsCacheFactory implements e_2 {
  private final a_2 applicationContextProvider;

  private final a_2 gsonProvider;

  public AppModule_ProvideFriendsCacheFactory(a_2 applicationContextProvider,
      a_2 gsonProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FriendsCache get() {
    // The second provider must yield an m_2. A provider of any other type still compiles but fails
    // at this cast.
    return provideFriendsCache((Context) applicationContextProvider.get(), (m_2) gsonProvider.get());
  }

  public static AppModule_ProvideFriendsCacheFactory create(
      a_2 applicationContextProvider, a_2 gsonProvider) {
    return new AppModule_ProvideFriendsCacheFactory(applicationContextProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that already hold the context and the m_2 instance.
   */
  public static FriendsCache provideFriendsCache(Context applicationContext, m_2 gson) {
    FriendsCache cache = AppModule.INSTANCE.provideFriendsCache(applicationContext, gson);
    c_2.k(cache);
    return cache;
  }
}
