/*
 * Builds AchievementRepository objects from a Firestore provider and a FriendsRepository provider.
 * The FriendsRepository provider is handed over as a Dagger Lazy, so FriendsRepository is created
 * only when the repository first asks for it. FriendsRepository_Factory takes
 * AchievementRepository directly, and this deferral is what lets the two depend on each other
 * without recursing during construction.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;

public final class AchievementRepository_Factory implements Factory<AchievementRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FriendsRepository> friendsRepositoryProvider;

  public AchievementRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FriendsRepository> friendsRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
  }

  @Override
  public AchievementRepository get() {
    FirebaseFirestore firestore = firestoreProvider.get();
    Provider<FriendsRepository> friendsRepositoryProvider = this.friendsRepositoryProvider;
    // Throws NullPointerException here, rather than later inside the Lazy, if the field is null.
    Objects.requireNonNull(friendsRepositoryProvider);
    // Wrap the provider lazily unless it already is Lazy
    return newInstance(firestore, DoubleCheck.lazy(friendsRepositoryProvider));
  }

  public static AchievementRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FriendsRepository> friendsRepositoryProvider) {
    return new AchievementRepository_Factory(firestoreProvider, friendsRepositoryProvider);
  }

  /**
   * Skips the providers for callers that already hold both dependencies.
   */
  public static AchievementRepository newInstance(FirebaseFirestore firestore,
      Lazy<FriendsRepository> friendsRepositoryLazy) {
    return new AchievementRepository(firestore, friendsRepositoryLazy);
  }
}
