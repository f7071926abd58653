package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;

import r6.e_2;

import y0.c_2;

/**
 * Firestore is the only dependency, so this factory's get() cannot lead into another repository's
 * factory.
 */
public final class AppModule_ProvideDailyChallengeRepositoryFactory implements e_2 {
  private final a_2 firestoreProvider;

  public AppModule_ProvideDailyChallengeRepositoryFactory(
      a_2 firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public DailyChallengeRepository get() {
    return provideDailyChallengeRepository((FirebaseFirestore) firestoreProvider.get());
  }

  public static AppModule_ProvideDailyChallengeRepositoryFactory create(
      a_2 firestoreProvider) {
    return new AppModule_ProvideDailyChallengeRepositoryFactory(firestoreProvider);
  }

  /**
   * Usable without providers when a Firestore instance is already at hand.
   */
  public static DailyChallengeRepository provideDailyChallengeRepository(
      FirebaseFirestore firestore) {
    DailyChallengeRepository repository = AppModule.INSTANCE.provideDailyChallengeRepository(firestore);
    c_2.k(repository);
    return repository;
  }
}
