package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.ChatRepository;

import r6.e_2;

import y0.c_2;

/**
 * Needs both the Firestore and the Realtime Database clients. The two providers share a type but
 * cannot be swapped.
 */
public final class AppModule_ProvideChatRepositoryFactory implements e_2 {
  private final a_2 firestoreProvider;

  private final a_2 realtimeDatabaseProvider;

  public AppModule_ProvideChatRepositoryFactory(a_2 firestoreProvider,
      a_2 realtimeDatabaseProvider) {
    this.firestoreProvider = firestoreProvider;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
  }

  @Override
  public ChatRepository get() {
    // A provider that yields the wrong client fails here with ClassCastException.
    return provideChatRepository((FirebaseFirestore) firestoreProvider.get(), (FirebaseDatabase) realtimeDatabaseProvider.get());
  }

  public static AppModule_ProvideChatRepositoryFactory create(
      a_2 firestoreProvider,
      a_2 realtimeDatabaseProvider) {
    return new AppModule_ProvideChatRepositoryFactory(firestoreProvider, realtimeDatabaseProvider);
  }

  public static ChatRepository provideChatRepository(FirebaseFirestore firestore,
      FirebaseDatabase realtimeDatabase) {
    ChatRepository repository = AppModule.INSTANCE.provideChatRepository(firestore, realtimeDatabase);
    c_2.k(repository);
    return repository;
  }
}
