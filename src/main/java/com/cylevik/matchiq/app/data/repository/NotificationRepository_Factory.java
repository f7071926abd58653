/*
 * Builds NotificationRepository objects from a Firestore handle and a FirebaseMessaging instance,
 * each pulled from its provider when get is called.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public NotificationRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.firestoreProvider = firestoreProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  /**
   * Resolves Firestore first, then messaging, and constructs a new repository each time; no
   * instance is kept here.
   */
  @Override
  public NotificationRepository get() {
    return newInstance(firestoreProvider.get(), firebaseMessagingProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static NotificationRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new NotificationRepository_Factory(firestoreProvider, firebaseMessagingProvider);
  }

  /**
   * Direct construction path for callers already holding both dependencies; the argument order
   * matches the constructor.
   */
  public static NotificationRepository newInstance(FirebaseFirestore firestore,
      FirebaseMessaging firebaseMessaging) {
    return new NotificationRepository(firestore, firebaseMessaging);
  }
}
