/*
 * Creates DailyChallengeRepository objects around a single FirebaseFirestore dependency, read from
 * its provider on each get call. Every call returns a new repository, so sharing one instance is
 * left to whatever wraps this factory.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DailyChallengeRepository_Factory implements Factory<DailyChallengeRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public DailyChallengeRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public DailyChallengeRepository get() {
    return newInstance(firestoreProvider.get());
  }

  public static DailyChallengeRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new DailyChallengeRepository_Factory(firestoreProvider);
  }

  /**
   * Use this when the Firestore instance is already at hand.
   */
  public static DailyChallengeRepository newInstance(FirebaseFirestore firestore) {
    return new DailyChallengeRepository(firestore);
  }
}
