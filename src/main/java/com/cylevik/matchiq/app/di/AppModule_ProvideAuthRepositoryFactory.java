package com.cylevik.matchiq.app.di;

import b7.a_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.local.CacheManager;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import r6.e_2;

import y0.c_2;

public final class AppModule_ProvideAuthRepositoryFactory implements e_2 {
  private final a_2 firebaseAuthProvider;

  private final a_2 firestoreProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 cacheManagerProvider;

  /**
   * Argument order must match the cast order in get(): firebase auth, firestore, user repository,
   * cache manager. A swapped pair still compiles and fails only when get() runs.
   */
  public AppModule_ProvideAuthRepositoryFactory(a_2 firebaseAuthProvider,
      a_2 firestoreProvider,
      a_2 userRepositoryProvider,
      a_2 cacheManagerProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // The four providers are resolved left to right on each call, before AppModule is consulted.
    return provideAuthRepository((FirebaseAuth) firebaseAuthProvider.get(), (FirebaseFirestore) firestoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (CacheManager) cacheManagerProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      a_2 firebaseAuthProvider, a_2 firestoreProvider,
      a_2 userRepositoryProvider,
      a_2 cacheManagerProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(firebaseAuthProvider, firestoreProvider, userRepositoryProvider, cacheManagerProvider);
  }

  public static AuthRepository provideAuthRepository(FirebaseAuth firebaseAuth,
      FirebaseFirestore firestore, UserRepository userRepository,
      CacheManager cacheManager) {
    AuthRepository repository = AppModule.INSTANCE.provideAuthRepository(firebaseAuth, firestore, userRepository, cacheManager);
    c_2.k(repository);
    return repository;
  }
}
