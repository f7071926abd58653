/*
 * Builds NotificationWorker instances by combining per-run values, a Context and WorkerParameters,
 * with two repositories resolved from Dagger providers. NotificationWorker_AssistedFactory_Impl
 * calls get, while create and newInstance are static entry points for wiring and for direct
 * construction.
 */
package com.cylevik.matchiq.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository;

public final class NotificationWorker_Factory {
  private final Provider<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationWorker_Factory(
      Provider<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.scheduledNotificationRepositoryProvider = scheduledNotificationRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, so whether workers share repository objects depends
   * on how those providers are bound, not on this factory.
   */
  public NotificationWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, scheduledNotificationRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotificationWorker_Factory create(
      Provider<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationWorker_Factory(scheduledNotificationRepositoryProvider, notificationRepositoryProvider);
  }

  /**
   * Passes the arguments in the order the NotificationWorker constructor takes them: context,
   * params, the scheduled repository, then the general repository.
   */
  public static NotificationWorker newInstance(Context context, WorkerParameters params,
      ScheduledNotificationRepository scheduledNotificationRepository,
      NotificationRepository notificationRepository) {
    return new NotificationWorker(context, params, scheduledNotificationRepository, notificationRepository);
  }
}
