/*
 * Dagger factory for TournamentSubscriptionRepository. get takes a FirebaseFirestore from its
 * provider and constructs a new repository on each call. create and newInstance build the factory
 * or the repository statically.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TournamentSubscriptionRepository_Factory implements Factory<TournamentSubscriptionRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public TournamentSubscriptionRepository_Factory(
          Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public TournamentSubscriptionRepository get() {
    // The provider is read only here, at get time, so construction of the factory never touches
    // Firestore.
    return newInstance(firestoreProvider.get());
  }

  public static TournamentSubscriptionRepository_Factory create(
          Provider<FirebaseFirestore> firestoreProvider) {
    return new TournamentSubscriptionRepository_Factory(firestoreProvider);
  }

  public static TournamentSubscriptionRepository newInstance(FirebaseFirestore firestore) {
    return new TournamentSubscriptionRepository(firestore);
  }
}
