/*
 * Builds NotificationSchedulerImpl objects from a WorkManager and a
 * ScheduledNotificationRepository, each read from its own provider when get() runs. The factory
 * keeps both providers for its whole lifetime and resolves them again on every get(), so each call
 * yields a new scheduler. newInstance() is the construction step that get() delegates to, and
 * callers that already hold both dependencies can call it directly.
 */
package com.cylevik.matchiq.app.domain.notification;

import androidx.work.WorkManager;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository;

import dagger.internal.Factory;

/**
 * The work manager is held only as WorkManager, and the cast in get() is the one place its type is
 * checked.
 */
public final class NotificationSchedulerImpl_Factory implements Factory {
  private final Provider workManagerProvider;

  private final Provider scheduledNotificationRepositoryProvider;

  public NotificationSchedulerImpl_Factory(Provider workManagerProvider,
      Provider scheduledNotificationRepositoryProvider) {
    this.workManagerProvider = workManagerProvider;
    this.scheduledNotificationRepositoryProvider = scheduledNotificationRepositoryProvider;
  }

  @Override
  public NotificationSchedulerImpl get() {
    return newInstance((WorkManager) workManagerProvider.get(),
        (ScheduledNotificationRepository) scheduledNotificationRepositoryProvider.get());
  }

  public static NotificationSchedulerImpl_Factory create(
      Provider workManagerProvider,
      Provider scheduledNotificationRepositoryProvider) {
    return new NotificationSchedulerImpl_Factory(workManagerProvider, scheduledNotificationRepositoryProvider);
  }

  /**
   * The argument order matches the constructor, with the work manager first and the repository
   * second.
   */
  public static NotificationSchedulerImpl newInstance(WorkManager workManager,
      ScheduledNotificationRepository scheduledNotificationRepository) {
    return new NotificationSchedulerImpl(workManager, scheduledNotificationRepository);
  }
}
