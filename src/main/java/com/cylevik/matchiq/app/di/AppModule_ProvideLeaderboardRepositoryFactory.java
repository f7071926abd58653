/*
 * Builds the leaderboard repository from a Firestore instance. get pulls Firestore from the stored
 * provider, then passes it to the static provide method, which calls AppModule.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLeaderboardRepositoryFactory implements Factory<LeaderboardRepository> {
  /**
   * This provider is resolved only inside get, so Firestore is not obtained until a repository is
   * requested.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  public AppModule_ProvideLeaderboardRepositoryFactory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public LeaderboardRepository get() {
    return provideLeaderboardRepository(firestoreProvider.get());
  }

  public static AppModule_ProvideLeaderboardRepositoryFactory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new AppModule_ProvideLeaderboardRepositoryFactory(firestoreProvider);
  }

  public static LeaderboardRepository provideLeaderboardRepository(FirebaseFirestore firestore) {
    // A null result from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLeaderboardRepository(firestore));
  }
}
