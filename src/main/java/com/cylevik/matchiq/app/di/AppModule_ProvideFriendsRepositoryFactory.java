/*
 * Produces a FriendsRepository from Firestore, the user repository and the achievement repository.
 * get() resolves all three providers eagerly and passes them through the static method to
 * AppModule, which must not return null. The achievement factory receives the friends provider
 * only inside a lazy wrapper, so this eager call to the achievement provider finishes without
 * resolving friends again.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFriendsRepositoryFactory implements Factory {
  private final Provider firestoreProvider;

  private final Provider userRepositoryProvider;

  private final Provider achievementRepositoryProvider;

  public AppModule_ProvideFriendsRepositoryFactory(Provider firestoreProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
  }

  @Override
  public FriendsRepository get() {
    // Order matters for the cycle with achievements: resolving the achievement repository here
    // does not recurse only because that factory never calls the friends provider during its own
    // get().
    return provideFriendsRepository((FirebaseFirestore) firestoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get());
  }

  public static AppModule_ProvideFriendsRepositoryFactory create(
      Provider firestoreProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider) {
    return new AppModule_ProvideFriendsRepositoryFactory(firestoreProvider, userRepositoryProvider, achievementRepositoryProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when AppModule returns null.
   */
  public static FriendsRepository provideFriendsRepository(FirebaseFirestore firestore,
      UserRepository userRepository, AchievementRepository achievementRepository) {
    FriendsRepository repository = AppModule.INSTANCE.provideFriendsRepository(firestore, userRepository, achievementRepository);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
