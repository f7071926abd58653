/*
 * Builds DailyNotificationManager instances for Dagger by taking a NotificationScheduler and a
 * FirebaseFirestore from two providers and passing them to the constructor in that order. create()
 * only stores the providers, and no dependency is fetched until get() runs. Each get() call asks
 * both providers again and builds a new manager.
 */
package com.cylevik.matchiq.app.domain.notification;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

public final class DailyNotificationManager_Factory implements Factory {
  private final Provider notificationSchedulerProvider;

  private final Provider firestoreProvider;

  public DailyNotificationManager_Factory(
      Provider notificationSchedulerProvider,
      Provider firestoreProvider) {
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public DailyNotificationManager get() {
    return newInstance((NotificationScheduler) notificationSchedulerProvider.get(),
        (FirebaseFirestore) firestoreProvider.get());
  }

  public static DailyNotificationManager_Factory create(
      Provider notificationSchedulerProvider,
      Provider firestoreProvider) {
    return new DailyNotificationManager_Factory(notificationSchedulerProvider, firestoreProvider);
  }

  /**
   * Used by get() after the casts, and lets code that already holds both dependencies build a
   * manager without going through the providers.
   */
  public static DailyNotificationManager newInstance(NotificationScheduler notificationScheduler,
      FirebaseFirestore firestore) {
    return new DailyNotificationManager(notificationScheduler, firestore);
  }
}
