/*
 * Supplies DailyRewardRepository objects, each constructed from the FirebaseFirestore its provider
 * returns at the time get is called.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DailyRewardRepository_Factory implements Factory<DailyRewardRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public DailyRewardRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  /**
   * There is no caching here: each get builds a fresh repository, so any sharing of one instance
   * across calls depends on outside scoping.
   */
  @Override
  public DailyRewardRepository get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static DailyRewardRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new DailyRewardRepository_Factory(firestoreProvider);
  }

  public static DailyRewardRepository newInstance(FirebaseFirestore firestore) {
    return new DailyRewardRepository(firestore);
  }
}
