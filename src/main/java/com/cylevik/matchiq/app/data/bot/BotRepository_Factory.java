/*
 * Builds BotRepository objects for Dagger injection from three providers: a FirebaseFirestore
 * instance, a Context and a Gson. The constructor and create() only store the providers. get()
 * asks each provider once per call, in constructor order, and passes the results to newInstance,
 * which calls the constructor.
 */
package com.cylevik.matchiq.app.data.bot;

import android.content.Context;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BotRepository_Factory implements Factory<BotRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public BotRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.firestoreProvider = firestoreProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BotRepository get() {
    // Dependencies are resolved here at get() time, not when the factory is built, so the factory
    // can exist before its dependencies are ready.
    return newInstance(firestoreProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  public static BotRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new BotRepository_Factory(firestoreProvider, contextProvider, gsonProvider);
  }

  public static BotRepository newInstance(FirebaseFirestore firestore, Context context,
      Gson gson) {
    return new BotRepository(firestore, context, gson);
  }
}
