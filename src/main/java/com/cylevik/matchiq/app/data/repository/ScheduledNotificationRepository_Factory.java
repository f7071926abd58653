/*
 * Dagger factory for ScheduledNotificationRepository. get resolves a FirebaseFirestore from its
 * provider and constructs a fresh repository on each call. The static create and newInstance let
 * callers build the factory from a provider, or build the repository from an already-obtained
 * Firestore instance.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScheduledNotificationRepository_Factory implements Factory<ScheduledNotificationRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public ScheduledNotificationRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public ScheduledNotificationRepository get() {
    // The provider is queried anew on every call, and nothing is cached here.
    return newInstance(firestoreProvider.get());
  }

  public static ScheduledNotificationRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new ScheduledNotificationRepository_Factory(firestoreProvider);
  }

  public static ScheduledNotificationRepository newInstance(FirebaseFirestore firestore) {
    return new ScheduledNotificationRepository(firestore);
  }
}
