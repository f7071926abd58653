/*
 * Builds a ChatRepository backed by both Firestore and the Firebase Realtime Database, resolving
 * each from its provider on every get() and leaving construction to AppModule.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.ChatRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideChatRepositoryFactory implements Factory {
  private final Provider firestoreProvider;

  private final Provider realtimeDatabaseProvider;

  public AppModule_ProvideChatRepositoryFactory(Provider firestoreProvider,
      Provider realtimeDatabaseProvider) {
    this.firestoreProvider = firestoreProvider;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
  }

  @Override
  public ChatRepository get() {
    // Firestore is resolved before the realtime database. A provider that returns another type
    // fails at its cast with ClassCastException.
    return provideChatRepository((FirebaseFirestore) firestoreProvider.get(), (FirebaseDatabase) realtimeDatabaseProvider.get());
  }

  public static AppModule_ProvideChatRepositoryFactory create(
      Provider firestoreProvider,
      Provider realtimeDatabaseProvider) {
    return new AppModule_ProvideChatRepositoryFactory(firestoreProvider, realtimeDatabaseProvider);
  }

  /**
   * For callers that already hold both database handles. A null repository from AppModule throws
   * NullPointerException.
   */
  public static ChatRepository provideChatRepository(FirebaseFirestore firestore,
      FirebaseDatabase realtimeDatabase) {
    ChatRepository repository = AppModule.INSTANCE.provideChatRepository(firestore, realtimeDatabase);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
