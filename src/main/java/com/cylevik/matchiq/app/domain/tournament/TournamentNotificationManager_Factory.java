package com.cylevik.matchiq.app.domain.tournament;

import b7.a_2;

import com.cylevik.matchiq.app.domain.notification.NotificationScheduler;

import r6.e_2;

/**
 * This takes the NotificationScheduler interface, not NotificationSchedulerImpl. Which
 * implementation arrives depends on the source given to create().
 */
public final class TournamentNotificationManager_Factory implements e_2 {
  private final a_2 notificationSchedulerProvider;

  public TournamentNotificationManager_Factory(
      a_2 notificationSchedulerProvider) {
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  @Override
  public TournamentNotificationManager get() {
    // A fresh manager is built on every call. Nothing here caches it.
    return newInstance((NotificationScheduler) notificationSchedulerProvider.get());
  }

  public static TournamentNotificationManager_Factory create(
      a_2 notificationSchedulerProvider) {
    return new TournamentNotificationManager_Factory(notificationSchedulerProvider);
  }

  public static TournamentNotificationManager newInstance(
      NotificationScheduler notificationScheduler) {
    return new TournamentNotificationManager(notificationScheduler);
  }
}
