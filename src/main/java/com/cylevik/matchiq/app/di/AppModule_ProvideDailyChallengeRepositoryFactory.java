/*
 * Provides a DailyChallengeRepository that needs only Firestore. get() resolves the Firestore
 * provider, and the static method passes the result to AppModule.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDailyChallengeRepositoryFactory implements Factory {
  private final Provider firestoreProvider;

  public AppModule_ProvideDailyChallengeRepositoryFactory(
      Provider firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public DailyChallengeRepository get() {
    return provideDailyChallengeRepository((FirebaseFirestore) firestoreProvider.get());
  }

  public static AppModule_ProvideDailyChallengeRepositoryFactory create(
      Provider firestoreProvider) {
    return new AppModule_ProvideDailyChallengeRepositoryFactory(firestoreProvider);
  }

  /**
   * Throws NullPointerException rather than returning null when AppModule gives no repository.
   */
  public static DailyChallengeRepository provideDailyChallengeRepository(
      FirebaseFirestore firestore) {
    DailyChallengeRepository repository = AppModule.INSTANCE.provideDailyChallengeRepository(firestore);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
