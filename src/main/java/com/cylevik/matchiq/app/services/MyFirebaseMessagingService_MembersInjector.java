/*
 * Fills the NotificationRepository and NotificationChannelManager fields of a
 * MyFirebaseMessagingService. injectMembers() reads both providers and assigns the values through
 * the two static setters, repository first. The setters write the fields directly, so those fields
 * must be visible within this package. The Object overload casts to the service type, so passing
 * any other object throws ClassCastException.
 */
package com.cylevik.matchiq.app.services;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.util.NotificationChannelManager;

import dagger.MembersInjector;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector {
  private final Provider notificationRepositoryProvider;

  private final Provider notificationChannelManagerProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider notificationRepositoryProvider,
      Provider notificationChannelManagerProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
  }

  public static MembersInjector create(
      Provider notificationRepositoryProvider,
      Provider notificationChannelManagerProvider) {
    return new MyFirebaseMessagingService_MembersInjector(notificationRepositoryProvider, notificationChannelManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((MyFirebaseMessagingService) instance);
  }

  /**
   * Both providers are queried on every call, so injecting the same service twice can replace its
   * fields with new instances if the providers are unscoped.
   */
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectNotificationRepository(instance, (NotificationRepository) notificationRepositoryProvider.get());
    injectNotificationChannelManager(instance, (NotificationChannelManager) notificationChannelManagerProvider.get());
  }

  public static void injectNotificationRepository(MyFirebaseMessagingService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectNotificationChannelManager(MyFirebaseMessagingService instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }
}
