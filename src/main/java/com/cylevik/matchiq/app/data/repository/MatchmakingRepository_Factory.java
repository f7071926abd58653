/*
 * Creates MatchmakingRepository objects that receive both a Firebase Realtime Database handle and
 * a Firestore handle, plus a UserRepository and a CoroutineScope. get resolves the four providers
 * in that order and passes the results straight to the constructor through newInstance.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

public final class MatchmakingRepository_Factory implements Factory<MatchmakingRepository> {
  /**
   * The Realtime Database provider is kept separate from the Firestore one because the repository
   * takes both kinds of store.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The scope is supplied from outside, so its cancellation, not this factory, bounds anything the
   * repository runs in it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public MatchmakingRepository_Factory(Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public MatchmakingRepository get() {
    // Builds a new repository on every call; sharing one across callers needs a caching wrapper
    // around this factory.
    return newInstance(realtimeDatabaseProvider.get(), firestoreProvider.get(), userRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static MatchmakingRepository_Factory create(
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new MatchmakingRepository_Factory(realtimeDatabaseProvider, firestoreProvider, userRepositoryProvider, coroutineScopeProvider);
  }

  public static MatchmakingRepository newInstance(FirebaseDatabase realtimeDatabase,
      FirebaseFirestore firestore, UserRepository userRepository, CoroutineScope coroutineScope) {
    return new MatchmakingRepository(realtimeDatabase, firestore, userRepository, coroutineScope);
  }
}
