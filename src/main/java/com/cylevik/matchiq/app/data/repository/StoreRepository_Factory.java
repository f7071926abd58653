/*
 * Dagger factory for StoreRepository. It holds providers for FirebaseFirestore and
 * FirebaseFunctions, and get builds a fresh repository from both. create wraps the two providers
 * into a factory, and newInstance builds the repository from instances already in hand.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreRepository_Factory implements Factory<StoreRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  public StoreRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
                                 Provider<FirebaseFunctions> functionsProvider) {
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public StoreRepository get() {
    // Both providers are resolved on every get call, Firestore before Functions, and the
    // repository itself is never cached here.
    return newInstance(firestoreProvider.get(), functionsProvider.get());
  }

  public static StoreRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
                                               Provider<FirebaseFunctions> functionsProvider) {
    return new StoreRepository_Factory(firestoreProvider, functionsProvider);
  }

  public static StoreRepository newInstance(FirebaseFirestore firestore,
                                            FirebaseFunctions functions) {
    return new StoreRepository(firestore, functions);
  }
}
