/*
 * Builds FriendsRepository from Firestore, UserRepository and AchievementRepository, resolving all
 * three providers eagerly on each get call.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class FriendsRepository_Factory implements Factory<FriendsRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This is taken as a plain Provider and resolved inside get, while AchievementRepository_Factory
   * receives FriendsRepository through a Lazy. That asymmetry keeps the mutual dependency between
   * the two repositories from recursing during construction.
   */
  private final Provider<AchievementRepository> achievementRepositoryProvider;

  public FriendsRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AchievementRepository> achievementRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
  }

  @Override
  public FriendsRepository get() {
    // The providers are read in the order firestore, user, achievement. An exception from any of
    // them stops construction before the constructor runs.
    return newInstance(firestoreProvider.get(), userRepositoryProvider.get(), achievementRepositoryProvider.get());
  }

  public static FriendsRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AchievementRepository> achievementRepositoryProvider) {
    return new FriendsRepository_Factory(firestoreProvider, userRepositoryProvider, achievementRepositoryProvider);
  }

  public static FriendsRepository newInstance(FirebaseFirestore firestore,
      UserRepository userRepository, AchievementRepository achievementRepository) {
    return new FriendsRepository(firestore, userRepository, achievementRepository);
  }
}
