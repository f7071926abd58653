/*
 * Produces an AuthRepository from FirebaseAuth, Firestore, the user repository and the
 * CacheManager. get() resolves the four providers, then the static provideAuthRepository passes
 * them to AppModule and throws if it returns null. Nothing is cached here, so each get() returns
 * whatever AppModule builds from freshly resolved arguments.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.local.CacheManager;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory {
  private final Provider firebaseAuthProvider;

  private final Provider firestoreProvider;

  private final Provider userRepositoryProvider;

  private final Provider cacheManagerProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider firebaseAuthProvider,
      Provider firestoreProvider,
      Provider userRepositoryProvider,
      Provider cacheManagerProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments resolve left to right, so the user repository is resolved before the cache
    // manager. A provider that returns another type fails at its cast with ClassCastException.
    return provideAuthRepository((FirebaseAuth) firebaseAuthProvider.get(), (FirebaseFirestore) firestoreProvider.get(), (UserRepository) userRepositoryProvider.get(), (CacheManager) cacheManagerProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      Provider firebaseAuthProvider, Provider firestoreProvider,
      Provider userRepositoryProvider,
      Provider cacheManagerProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(firebaseAuthProvider, firestoreProvider, userRepositoryProvider, cacheManagerProvider);
  }

  /**
   * Can be called directly when the caller already holds all four dependencies.
   * checkNotNullFromProvides turns a null from AppModule into a NullPointerException.
   */
  public static AuthRepository provideAuthRepository(FirebaseAuth firebaseAuth,
      FirebaseFirestore firestore, UserRepository userRepository,
      CacheManager cacheManager) {
    AuthRepository repository = AppModule.INSTANCE.provideAuthRepository(firebaseAuth, firestore, userRepository, cacheManager);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
