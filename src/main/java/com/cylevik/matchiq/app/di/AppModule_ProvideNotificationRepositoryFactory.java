/*
 * Builds the notification repository from Firestore and Firebase Messaging. The constructor only
 * stores the two providers. Each get call resolves both, Firestore first, and hands them to
 * AppModule through the static method, which rejects a null result.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cylevik.matchiq.app.data.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  /**
   * Takes providers rather than instances so that resolution waits until get. The argument order
   * matches the module method's parameters.
   */
  public AppModule_ProvideNotificationRepositoryFactory(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.firestoreProvider = firestoreProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(firestoreProvider.get(), firebaseMessagingProvider.get());
  }

  public static AppModule_ProvideNotificationRepositoryFactory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new AppModule_ProvideNotificationRepositoryFactory(firestoreProvider, firebaseMessagingProvider);
  }

  /**
   * A static entry point usable without a factory instance, for callers that already hold both
   * dependencies.
   */
  public static NotificationRepository provideNotificationRepository(FirebaseFirestore firestore,
      FirebaseMessaging firebaseMessaging) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationRepository(firestore, firebaseMessaging));
  }
}
