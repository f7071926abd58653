/*
 * Produces PremiumRepository objects from a single FirebaseFirestore dependency, read from the
 * provider on each get call, and builds a new repository every time.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PremiumRepository_Factory implements Factory<PremiumRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public PremiumRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public PremiumRepository get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PremiumRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider) {
    return new PremiumRepository_Factory(firestoreProvider);
  }

  /**
   * Bypasses the provider when a Firestore instance is already resolved.
   */
  public static PremiumRepository newInstance(FirebaseFirestore firestore) {
    return new PremiumRepository(firestore);
  }
}
