/*
 * Creates PracticeRepository objects from Firestore, an Android Context and a Gson instance. All
 * three are pulled from their providers each time get runs, and a fresh repository is constructed.
 */
package com.cylevik.matchiq.app.data.repository;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PracticeRepository_Factory implements Factory<PracticeRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * Gson comes from a provider, so the serializer's configuration is decided wherever it is bound,
   * not here.
   */
  private final Provider<Gson> gsonProvider;

  public PracticeRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.firestoreProvider = firestoreProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PracticeRepository get() {
    return newInstance(firestoreProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  public static PracticeRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PracticeRepository_Factory(firestoreProvider, contextProvider, gsonProvider);
  }

  /**
   * The parameter order, Firestore then Context then Gson, must match the constructor exactly.
   */
  public static PracticeRepository newInstance(FirebaseFirestore firestore, Context context,
      Gson gson) {
    return new PracticeRepository(firestore, context, gson);
  }
}
