package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import r6.e_2;

/**
 * Builds a NotificationViewModel from two injected sources, calling get() on both each time get()
 * runs.
 */
public final class NotificationViewModel_Factory implements e_2 {
  private final a_2 notificationRepositoryProvider;

  private final a_2 authRepositoryProvider;

  public NotificationViewModel_Factory(
      a_2 notificationRepositoryProvider,
      a_2 authRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Casts fail with ClassCastException here if a source yields the wrong type.
    return newInstance((NotificationRepository) notificationRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get());
  }

  /**
   * Same as the constructor; order is notification, then auth.
   */
  public static NotificationViewModel_Factory create(
      a_2 notificationRepositoryProvider,
      a_2 authRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider, authRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository, AuthRepository authRepository) {
    return new NotificationViewModel(notificationRepository, authRepository);
  }
}
