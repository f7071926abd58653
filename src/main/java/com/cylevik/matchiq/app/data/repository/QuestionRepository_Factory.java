/*
 * Creates QuestionRepository objects around one FirebaseFirestore handle. get resolves the
 * provider each time and constructs a new repository, so any reuse depends on how the factory is
 * wrapped.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class QuestionRepository_Factory implements Factory<QuestionRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public QuestionRepository_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public QuestionRepository get() {
    return newInstance(firestoreProvider.get());
  }

  public static QuestionRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new QuestionRepository_Factory(firestoreProvider);
  }

  /**
   * Construction path for a caller that already holds the Firestore instance.
   */
  public static QuestionRepository newInstance(FirebaseFirestore firestore) {
    return new QuestionRepository(firestore);
  }
}
