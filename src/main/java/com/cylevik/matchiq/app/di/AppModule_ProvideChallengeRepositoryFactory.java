/*
 * Produces a ChallengeRepository that depends on Firestore, the user repository and the
 * notification repository. get() resolves each provider in that order and passes the values to the
 * static method, which calls AppModule and rejects null. The factory keeps only its three
 * providers, so each get() call resolves them again.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.ChallengeRepository;
import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideChallengeRepositoryFactory implements Factory {
  private final Provider firestoreProvider;

  private final Provider userRepositoryProvider;

  private final Provider notificationRepositoryProvider;

  /**
   * Storing providers rather than values puts off building the user and notification repositories
   * until get() runs.
   */
  public AppModule_ProvideChallengeRepositoryFactory(Provider firestoreProvider,
      Provider userRepositoryProvider,
      Provider notificationRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public ChallengeRepository get() {
    return provideChallengeRepository((FirebaseFirestore) firestoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (NotificationRepository) notificationRepositoryProvider.get());
  }

  public static AppModule_ProvideChallengeRepositoryFactory create(
      Provider firestoreProvider,
      Provider userRepositoryProvider,
      Provider notificationRepositoryProvider) {
    return new AppModule_ProvideChallengeRepositoryFactory(firestoreProvider, userRepositoryProvider, notificationRepositoryProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when AppModule returns null, so a
   * caller never receives a null repository.
   */
  public static ChallengeRepository provideChallengeRepository(FirebaseFirestore firestore,
      UserRepository userRepository, NotificationRepository notificationRepository) {
    ChallengeRepository repository = AppModule.INSTANCE.provideChallengeRepository(firestore, userRepository, notificationRepository);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
