package com.cylevik.matchiq.app.domain.notification;

import b7.a_2;

import com.google.firebase.firestore.FirebaseFirestore;

import r6.e_2;

/**
 * Each get() builds a new DailyNotificationManager and reads both sources again, so any sharing
 * depends only on what those sources return.
 */
public final class DailyNotificationManager_Factory implements e_2 {
  private final a_2 notificationSchedulerProvider;

  private final a_2 firestoreProvider;

  public DailyNotificationManager_Factory(
      a_2 notificationSchedulerProvider,
      a_2 firestoreProvider) {
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public DailyNotificationManager get() {
    // The argument order follows the constructor. A source that yields another type throws
    // ClassCastException here.
    return newInstance((NotificationScheduler) notificationSchedulerProvider.get(),
        (FirebaseFirestore) firestoreProvider.get());
  }

  public static DailyNotificationManager_Factory create(
      a_2 notificationSchedulerProvider,
      a_2 firestoreProvider) {
    return new DailyNotificationManager_Factory(notificationSchedulerProvider, firestoreProvider);
  }

  public static DailyNotificationManager newInstance(NotificationScheduler notificationScheduler,
      FirebaseFirestore firestore) {
    return new DailyNotificationManager(notificationScheduler, firestore);
  }
}
