package com.cylevik.matchiq.app.services;

import b7.a_2;

import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.util.NotificationChannelManager;

import h6.b_2;

/**
 * Fields are assigned directly on the service, so they must be visible in this package. They stay
 * null until injectMembers runs.
 */
public final class MyFirebaseMessagingService_MembersInjector implements b_2 {
  private final a_2 notificationRepositoryProvider;

  private final a_2 notificationChannelManagerProvider;

  public MyFirebaseMessagingService_MembersInjector(
      a_2 notificationRepositoryProvider,
      a_2 notificationChannelManagerProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
  }

  public static b_2 create(
      a_2 notificationRepositoryProvider,
      a_2 notificationChannelManagerProvider) {
    return new MyFirebaseMessagingService_MembersInjector(notificationRepositoryProvider, notificationChannelManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // This overload casts its argument, and any object that is not a MyFirebaseMessagingService
    // throws ClassCastException.
    injectMembers((MyFirebaseMessagingService) instance);
  }

  public void injectMembers(MyFirebaseMessagingService instance) {
    // The repository is set before the channel manager, and both sources are asked again on every
    // call.
    injectNotificationRepository(instance, (NotificationRepository) notificationRepositoryProvider.get());
    injectNotificationChannelManager(instance, (NotificationChannelManager) notificationChannelManagerProvider.get());
  }

  /**
   * The static setters let one field be assigned without building the whole injector.
   */
  public static void injectNotificationRepository(MyFirebaseMessagingService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectNotificationChannelManager(MyFirebaseMessagingService instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }
}
