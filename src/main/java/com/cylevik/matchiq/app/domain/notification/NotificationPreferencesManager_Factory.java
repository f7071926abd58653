/*
 * Supplies NotificationPreferencesManager objects to Dagger. get() takes a FirebaseFirestore from
 * the single stored provider, casts it, and hands it to newInstance(), which calls the
 * constructor. Each get() builds a new manager, while create() only stores the provider.
 */
package com.cylevik.matchiq.app.domain.notification;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

public final class NotificationPreferencesManager_Factory implements Factory {
  private final Provider firestoreProvider;

  public NotificationPreferencesManager_Factory(
      Provider firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public NotificationPreferencesManager get() {
    return newInstance((FirebaseFirestore) firestoreProvider.get());
  }

  public static NotificationPreferencesManager_Factory create(
      Provider firestoreProvider) {
    return new NotificationPreferencesManager_Factory(firestoreProvider);
  }

  public static NotificationPreferencesManager newInstance(FirebaseFirestore firestore) {
    return new NotificationPreferencesManager(firestore);
  }
}
