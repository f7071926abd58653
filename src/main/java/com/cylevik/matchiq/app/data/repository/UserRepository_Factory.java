/*
 * Dagger factory for UserRepository, holding four providers: FirebaseFirestore, FirebaseFunctions,
 * Context and Gson. get resolves all four and constructs a fresh repository. create builds the
 * factory from providers, and newInstance builds the repository from ready instances.
 */
package com.cylevik.matchiq.app.data.repository;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public UserRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {
    // The providers are resolved left to right in constructor order on every call, and no instance
    // is cached by this factory.
    return newInstance(firestoreProvider.get(), functionsProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  public static UserRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new UserRepository_Factory(firestoreProvider, functionsProvider, contextProvider, gsonProvider);
  }

  /**
   * Parameter order must match UserRepository's constructor: Firestore, Functions, Context, then
   * Gson.
   */
  public static UserRepository newInstance(FirebaseFirestore firestore, FirebaseFunctions functions,
      Context context, Gson gson) {
    return new UserRepository(firestore, functions, context, gson);
  }
}
