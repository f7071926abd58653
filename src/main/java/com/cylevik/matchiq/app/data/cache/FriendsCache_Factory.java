/*
 * Builds FriendsCache objects from a Context provider and a Gson provider. get() resolves both on
 * each call and passes them to newInstance, which runs the constructor, so repeated calls give
 * separate caches.
 */
package com.cylevik.matchiq.app.data.cache;

import android.content.Context;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class FriendsCache_Factory implements Factory<FriendsCache> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public FriendsCache_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FriendsCache get() {
    // Arguments go in the constructor's order, Context first and then Gson.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static FriendsCache_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new FriendsCache_Factory(contextProvider, gsonProvider);
  }

  public static FriendsCache newInstance(Context context, Gson gson) {
    return new FriendsCache(context, gson);
  }
}
