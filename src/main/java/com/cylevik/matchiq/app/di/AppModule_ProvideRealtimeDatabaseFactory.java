/*
 * Exposes the Firebase Realtime Database instance from AppModule. It has no inputs, so the one
 * factory held in InstanceHolder serves every caller.
 */
package com.cylevik.matchiq.app.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRealtimeDatabaseFactory implements Factory<FirebaseDatabase> {
  @Override
  public FirebaseDatabase get() {
    return provideRealtimeDatabase();
  }

  public static AppModule_ProvideRealtimeDatabaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseDatabase provideRealtimeDatabase() {
    // Calls the module on every get. Whether the same database object comes back depends on
    // AppModule, and a null result fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRealtimeDatabase());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideRealtimeDatabaseFactory INSTANCE = new AppModule_ProvideRealtimeDatabaseFactory();

    private InstanceHolder() {}
  }
}
