package com.cylevik.matchiq.app.domain.notification;

import b3.I_2;

import b7.a_2;

import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository;

import r6.e_2;

/**
 * The work manager is held only as I_2, and the cast in get() is the one place its type is
 * checked.
 */
public final class NotificationSchedulerImpl_Factory implements e_2 {
  private final a_2 workManagerProvider;

  private final a_2 scheduledNotificationRepositoryProvider;

  public NotificationSchedulerImpl_Factory(a_2 workManagerProvider,
      a_2 scheduledNotificationRepositoryProvider) {
    this.workManagerProvider = workManagerProvider;
    this.scheduledNotificationRepositoryProvider = scheduledNotificationRepositoryProvider;
  }

  @Override
  public NotificationSchedulerImpl get() {
    // The order must match NotificationSchedulerImpl's constructor. A source of the wrong type
    // throws ClassCastException when get() runs, not when the factory is built.
    return newInstance((I_2) workManagerProvider.get(),
        (ScheduledNotificationRepository) scheduledNotificationRepositoryProvider.get());
  }

  public static NotificationSchedulerImpl_Factory create(
      a_2 workManagerProvider,
      a_2 scheduledNotificationRepositoryProvider) {
    return new NotificationSchedulerImpl_Factory(workManagerProvider, scheduledNotificationRepositoryProvider);
  }

  public static NotificationSchedulerImpl newInstance(I_2 workManager,
      ScheduledNotificationRepository scheduledNotificationRepository) {
    return new NotificationSchedulerImpl(workManager, scheduledNotificationRepository);
  }
}
