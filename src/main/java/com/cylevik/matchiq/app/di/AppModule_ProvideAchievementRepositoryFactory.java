package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;

import java.util.Objects;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Builds an AchievementRepository whose friends dependency is handed over as a provider, not as a
 * resolved instance.
 */
public final class AppModule_ProvideAchievementRepositoryFactory implements Factory {
  private final Provider firestoreProvider;

  private final Provider friendsRepositoryProvider;

  public AppModule_ProvideAchievementRepositoryFactory(
      Provider firestoreProvider,
      Provider friendsRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
  }

  @Override
  public AchievementRepository get() {
    FirebaseFirestore firestore = (FirebaseFirestore) firestoreProvider.get();
    Provider friendsProvider = this.friendsRepositoryProvider;
    // Fails with NullPointerException here, before any adapting, if no friends provider was
    // supplied.
    Objects.requireNonNull(friendsProvider);
    // Wrap the provider lazily unless it is already lazy.
    // friendsRepositoryProvider.get() is never called in this method. The friends factory resolves
    // an achievement repository in its own get(), so resolving friends eagerly here could recurse
    // between the two.
    return provideAchievementRepository(firestore, DoubleCheck.lazy(friendsProvider));
  }

  public static AppModule_ProvideAchievementRepositoryFactory create(
      Provider firestoreProvider,
      Provider friendsRepositoryProvider) {
    return new AppModule_ProvideAchievementRepositoryFactory(firestoreProvider, friendsRepositoryProvider);
  }

  public static AchievementRepository provideAchievementRepository(FirebaseFirestore firestore,
      Lazy friendsRepository) {
    AchievementRepository repository = AppModule.INSTANCE.provideAchievementRepository(firestore, friendsRepository);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
