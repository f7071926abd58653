/*
 * Supplies OnlinePresenceRepository objects backed only by Firebase Realtime Database, not
 * Firestore. get reads the database provider and builds a new repository on every call.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.database.FirebaseDatabase;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class OnlinePresenceRepository_Factory implements Factory<OnlinePresenceRepository> {
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  public OnlinePresenceRepository_Factory(
      Provider<FirebaseDatabase> realtimeDatabaseProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
  }

  @Override
  public OnlinePresenceRepository get() {
    return newInstance(realtimeDatabaseProvider.get());
  }

  /**
   * Same as the constructor, exposed as a static method.
   */
  public static OnlinePresenceRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider) {
    return new OnlinePresenceRepository_Factory(realtimeDatabaseProvider);
  }

  /**
   * Builds from a database handle already in hand, skipping the provider.
   */
  public static OnlinePresenceRepository newInstance(FirebaseDatabase realtimeDatabase) {
    return new OnlinePresenceRepository(realtimeDatabase);
  }
}
