package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import r6.e_2;

import y0.c_2;

/**
 * Resolves the achievement repository eagerly in get(). The achievement factory only passes its
 * friends provider along without calling it, so this eager call does not lead straight back here.
 */
public final class AppModule_ProvideFriendsRepositoryFactory implements e_2 {
  private final a_2 firestoreProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 achievementRepositoryProvider;

  public AppModule_ProvideFriendsRepositoryFactory(a_2 firestoreProvider,
      a_2 userRepositoryProvider,
      a_2 achievementRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
  }

  @Override
  public FriendsRepository get() {
    // Resolves firestore, the user repository and the achievement repository in that order. An
    // exception from any of them stops the build.
    return provideFriendsRepository((FirebaseFirestore) firestoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get());
  }

  public static AppModule_ProvideFriendsRepositoryFactory create(
      a_2 firestoreProvider,
      a_2 userRepositoryProvider,
      a_2 achievementRepositoryProvider) {
    return new AppModule_ProvideFriendsRepositoryFactory(firestoreProvider, userRepositoryProvider, achievementRepositoryProvider);
  }

  public static FriendsRepository provideFriendsRepository(FirebaseFirestore firestore,
      UserRepository userRepository, AchievementRepository achievementRepository) {
    FriendsRepository repository = AppModule.INSTANCE.provideFriendsRepository(firestore, userRepository, achievementRepository);
    c_2.k(repository);
    return repository;
  }
}
