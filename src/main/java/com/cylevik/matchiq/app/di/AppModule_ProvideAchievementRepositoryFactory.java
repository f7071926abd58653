package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;

import java.util.Objects;

import r6.b_2;
import r6.e_2;
import r6.f_2;

import y0.c_2;

/**
 * Builds an AchievementRepository whose friends dependency is handed over as a provider, not as a
 * resolved instance.
 */
public final class AppModule_ProvideAchievementRepositoryFactory implements e_2 {
  private final a_2 firestoreProvider;

  private final a_2 friendsRepositoryProvider;

  public AppModule_ProvideAchievementRepositoryFactory(
      a_2 firestoreProvider,
      a_2 friendsRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
  }

  @Override
  public AchievementRepository get() {
    FirebaseFirestore firestore = (FirebaseFirestore) firestoreProvider.get();
    a_2 friendsProvider = this.friendsRepositoryProvider;
    // Fails with NullPointerException here, before any adapting, if no friends provider was
    // supplied.
    Objects.requireNonNull(friendsProvider);
    // Adapt the provider, then wrap it lazily unless it is already lazy
    e_2 adaptedProvider;
    if (friendsProvider instanceof e_2) {
      adaptedProvider = (e_2) friendsProvider;
    } else {
      adaptedProvider = new f_2(friendsProvider);
    }
    // friendsRepositoryProvider.get() is never called in this method. The friends factory resolves
    // an achievement repository in its own get(), so resolving friends eagerly here could recurse
    // between the two.
    return provideAchievementRepository(firestore, adaptedProvider instanceof h6.a_2 ? (h6.a_2) adaptedProvider : new b_2(adaptedProvider));
  }

  public static AppModule_ProvideAchievementRepositoryFactory create(
      a_2 firestoreProvider,
      a_2 friendsRepositoryProvider) {
    return new AppModule_ProvideAchievementRepositoryFactory(firestoreProvider, friendsRepositoryProvider);
  }

  public static AchievementRepository provideAchievementRepository(FirebaseFirestore firestore,
      h6.a_2 friendsRepository) {
    AchievementRepository repository = AppModule.INSTANCE.provideAchievementRepository(firestore, friendsRepository);
    c_2.k(repository);
    return repository;
  }
}
