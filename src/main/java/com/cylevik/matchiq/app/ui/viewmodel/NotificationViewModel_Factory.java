/*
 * Builds NotificationViewModel instances for Dagger from a notification repository provider and an
 * auth repository provider. get reads each provider once, casts the values and passes them to
 * newInstance, which calls the constructor; create is a static alias for the constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import dagger.internal.Factory;

public final class NotificationViewModel_Factory implements Factory {
  private final Provider notificationRepositoryProvider;

  private final Provider authRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider notificationRepositoryProvider,
      Provider authRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The notification provider is queried before the auth provider, and each call returns a new
    // view model; a wrong provider type fails here with a ClassCastException.
    return newInstance((NotificationRepository) notificationRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider notificationRepositoryProvider,
      Provider authRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider, authRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository, AuthRepository authRepository) {
    return new NotificationViewModel(notificationRepository, authRepository);
  }
}
