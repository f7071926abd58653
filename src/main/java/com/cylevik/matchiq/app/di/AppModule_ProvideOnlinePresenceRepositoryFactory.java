/*
 * Builds the online presence repository on top of the Firebase Realtime Database. The database
 * lookup waits until each get call, and the result goes to AppModule through the static method.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.database.FirebaseDatabase;
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOnlinePresenceRepositoryFactory implements Factory<OnlinePresenceRepository> {
  /**
   * Supplies the Realtime Database, not Firestore, and is resolved once per repository request.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  public AppModule_ProvideOnlinePresenceRepositoryFactory(
      Provider<FirebaseDatabase> realtimeDatabaseProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
  }

  @Override
  public OnlinePresenceRepository get() {
    return provideOnlinePresenceRepository(realtimeDatabaseProvider.get());
  }

  public static AppModule_ProvideOnlinePresenceRepositoryFactory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider) {
    return new AppModule_ProvideOnlinePresenceRepositoryFactory(realtimeDatabaseProvider);
  }

  public static OnlinePresenceRepository provideOnlinePresenceRepository(
      FirebaseDatabase realtimeDatabase) {
    // Fails with NullPointerException if the module returns null, rather than handing null to
    // injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOnlinePresenceRepository(realtimeDatabase));
  }
}
