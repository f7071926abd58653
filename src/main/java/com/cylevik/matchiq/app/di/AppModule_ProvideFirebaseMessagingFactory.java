/*
 * Supplies FirebaseMessaging from AppModule. The factory needs no dependencies, so create() always
 * hands out one shared instance.
 */
package com.cylevik.matchiq.app.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseMessagingFactory implements Factory {
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging();
  }

  public static AppModule_ProvideFirebaseMessagingFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Delegates to AppModule on every call. checkNotNullFromProvides throws NullPointerException if
   * AppModule returns null.
   */
  public static FirebaseMessaging provideFirebaseMessaging() {
    FirebaseMessaging messaging = AppModule.INSTANCE.provideFirebaseMessaging();
    Preconditions.checkNotNullFromProvides(messaging);
    return messaging;
  }

  /**
   * Holds the single factory, which is created thread-safely the first time getInstance() triggers
   * class initialization.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseMessagingFactory INSTANCE = new AppModule_ProvideFirebaseMessagingFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideFirebaseMessagingFactory getInstance() {
      return INSTANCE;
    }
  }
}
