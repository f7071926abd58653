package com.cylevik.matchiq.app.domain.notification;

import b7.a_2;

import com.google.firebase.firestore.FirebaseFirestore;

import r6.e_2;

/**
 * Every get() call creates a new manager. Only the FirebaseFirestore instance comes from the
 * stored source.
 */
public final class NotificationPreferencesManager_Factory implements e_2 {
  private final a_2 firestoreProvider;

  public NotificationPreferencesManager_Factory(
      a_2 firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public NotificationPreferencesManager get() {
    // The cast is unchecked until run time, so a wrong source type fails here rather than in the
    // constructor.
    return newInstance((FirebaseFirestore) firestoreProvider.get());
  }

  public static NotificationPreferencesManager_Factory create(
      a_2 firestoreProvider) {
    return new NotificationPreferencesManager_Factory(firestoreProvider);
  }

  public static NotificationPreferencesManager newInstance(FirebaseFirestore firestore) {
    return new NotificationPreferencesManager(firestore);
  }
}
