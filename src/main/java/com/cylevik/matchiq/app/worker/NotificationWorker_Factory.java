package com.cylevik.matchiq.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import b7.a_2;

import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository;

/**
 * Has no plain get(), because context and params arrive only when a worker is created.
 * NotificationWorker_AssistedFactory_Impl supplies them.
 */
public final class NotificationWorker_Factory {
  private final a_2<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider;

  private final a_2<NotificationRepository> notificationRepositoryProvider;

  public NotificationWorker_Factory(
      a_2<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider,
      a_2<NotificationRepository> notificationRepositoryProvider) {
    this.scheduledNotificationRepositoryProvider = scheduledNotificationRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public NotificationWorker get(Context context, WorkerParameters params) {
    // The repositories are fetched from their sources on every call and not cached, so each worker
    // receives whatever those sources hand out.
    return newInstance(context, params, scheduledNotificationRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotificationWorker_Factory create(
      a_2<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider,
      a_2<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationWorker_Factory(scheduledNotificationRepositoryProvider, notificationRepositoryProvider);
  }

  /**
   * Argument order must match NotificationWorker's constructor: context, params, scheduled
   * repository, then notification repository.
   */
  public static NotificationWorker newInstance(Context context, WorkerParameters params,
      ScheduledNotificationRepository scheduledNotificationRepository,
      NotificationRepository notificationRepository) {
    return new NotificationWorker(context, params, scheduledNotificationRepository, notificationRepository);
  }
}
