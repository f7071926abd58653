/*
 * Supplies the FirebaseAuth instance from AppModule through one shared factory that takes no
 * inputs and holds no state.
 */
package com.cylevik.matchiq.app.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseAuthFactory implements Factory {
  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth();
  }

  public static AppModule_ProvideFirebaseAuthFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Asks AppModule on every call and throws NullPointerException if it returns null. Whether the
   * same FirebaseAuth object is reused is up to AppModule.
   */
  public static FirebaseAuth provideFirebaseAuth() {
    FirebaseAuth auth = AppModule.INSTANCE.provideFirebaseAuth();
    Preconditions.checkNotNullFromProvides(auth);
    return auth;
  }

  /**
   * Lazy holder: INSTANCE is created when this class is first initialized, on the first
   * getInstance() call.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseAuthFactory INSTANCE = new AppModule_ProvideFirebaseAuthFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideFirebaseAuthFactory getInstance() {
      return INSTANCE;
    }
  }
}
