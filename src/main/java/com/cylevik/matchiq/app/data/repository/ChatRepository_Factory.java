/*
 * Produces ChatRepository objects that need only a FirebaseFirestore. get reads the provider and
 * constructs a new repository on each call, and newInstance does the same from an instance the
 * caller already holds.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public ChatRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public ChatRepository get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Static alias for the constructor.
   */
  public static ChatRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider) {
    return new ChatRepository_Factory(firestoreProvider);
  }

  public static ChatRepository newInstance(FirebaseFirestore firestore) {
    return new ChatRepository(firestore);
  }
}
