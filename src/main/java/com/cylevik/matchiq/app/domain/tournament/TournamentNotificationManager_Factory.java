/*
 * Creates TournamentNotificationManager objects whose only dependency is a NotificationScheduler.
 * That scheduler is fetched from the stored provider and cast on each get() call.
 */
package com.cylevik.matchiq.app.domain.tournament;

import javax.inject.Provider;

import com.cylevik.matchiq.app.domain.notification.NotificationScheduler;

import dagger.internal.Factory;

public final class TournamentNotificationManager_Factory implements Factory {
  private final Provider notificationSchedulerProvider;

  public TournamentNotificationManager_Factory(
      Provider notificationSchedulerProvider) {
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  @Override
  public TournamentNotificationManager get() {
    return newInstance((NotificationScheduler) notificationSchedulerProvider.get());
  }

  public static TournamentNotificationManager_Factory create(
      Provider notificationSchedulerProvider) {
    return new TournamentNotificationManager_Factory(notificationSchedulerProvider);
  }

  /**
   * get() calls this after the cast, and code that already holds a scheduler can use it to build a
   * manager without going through a provider.
   */
  public static TournamentNotificationManager newInstance(
      NotificationScheduler notificationScheduler) {
    return new TournamentNotificationManager(notificationScheduler);
  }
}
