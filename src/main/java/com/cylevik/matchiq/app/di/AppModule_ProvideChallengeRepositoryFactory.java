package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.ChallengeRepository;
import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import r6.e_2;

import y0.c_2;

public final class AppModule_ProvideChallengeRepositoryFactory implements e_2 {
  private final a_2 firestoreProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 notificationRepositoryProvider;

  /**
   * The three providers are typed alike, so their order is the only link to the casts in get():
   * firestore, user repository, notification repository.
   */
  public AppModule_ProvideChallengeRepositoryFactory(a_2 firestoreProvider,
      a_2 userRepositoryProvider,
      a_2 notificationRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public ChallengeRepository get() {
    // Resolves all three dependencies on each call. A provider that throws stops construction
    // before AppModule is reached.
    return provideChallengeRepository((FirebaseFirestore) firestoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (NotificationRepository) notificationRepositoryProvider.get());
  }

  public static AppModule_ProvideChallengeRepositoryFactory create(
      a_2 firestoreProvider,
      a_2 userRepositoryProvider,
      a_2 notificationRepositoryProvider) {
    return new AppModule_ProvideChallengeRepositoryFactory(firestoreProvider, userRepositoryProvider, notificationRepositoryProvider);
  }

  public static ChallengeRepository provideChallengeRepository(FirebaseFirestore firestore,
      UserRepository userRepository, NotificationRepository notificationRepository) {
    ChallengeRepository repository = AppModule.INSTANCE.provideChallengeRepository(firestore, userRepository, notificationRepository);
    c_2.k(repository);
    return repository;
  }
}
