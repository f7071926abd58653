/*
 * Produces LeaderboardRepository objects from one FirebaseFirestore dependency. get resolves the
 * provider and builds a new repository per call, while newInstance builds one from an instance the
 * caller already holds.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LeaderboardRepository_Factory implements Factory<LeaderboardRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public LeaderboardRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public LeaderboardRepository get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static LeaderboardRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new LeaderboardRepository_Factory(firestoreProvider);
  }

  public static LeaderboardRepository newInstance(FirebaseFirestore firestore) {
    return new LeaderboardRepository(firestore);
  }
}
