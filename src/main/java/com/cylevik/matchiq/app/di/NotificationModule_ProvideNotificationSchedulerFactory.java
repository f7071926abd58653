/*
 * Binds the NotificationScheduler interface to NotificationSchedulerImpl. get resolves the
 * implementation from its provider, and NotificationModule returns it as the interface type, with
 * a null check on the way out.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.cylevik.matchiq.app.domain.notification.NotificationScheduler;
import com.cylevik.matchiq.app.domain.notification.NotificationSchedulerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideNotificationSchedulerFactory implements Factory<NotificationScheduler> {
  /**
   * Callers asking for NotificationScheduler receive whatever this provider yields, passed through
   * the module.
   */
  private final Provider<NotificationSchedulerImpl> implProvider;

  public NotificationModule_ProvideNotificationSchedulerFactory(
      Provider<NotificationSchedulerImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public NotificationScheduler get() {
    return provideNotificationScheduler(implProvider.get());
  }

  public static NotificationModule_ProvideNotificationSchedulerFactory create(
      Provider<NotificationSchedulerImpl> implProvider) {
    return new NotificationModule_ProvideNotificationSchedulerFactory(implProvider);
  }

  /**
   * Static entry point for callers that already hold an implementation instance. A null result
   * from the module raises NullPointerException.
   */
  public static NotificationScheduler provideNotificationScheduler(
      NotificationSchedulerImpl impl) {
    return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.provideNotificationScheduler(impl));
  }
}
