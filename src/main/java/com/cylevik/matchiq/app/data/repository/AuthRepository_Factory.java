/*
 * Creates AuthRepository objects from four providers: Firebase Auth, UserRepository, Firestore and
 * the local CacheManager. get resolves each provider and forwards the values to newInstance, which
 * calls the constructor.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.local.CacheManager;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public AuthRepository_Factory(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // The providers are read in parameter order on every call, so each call may receive fresh
    // dependencies and yields a new AuthRepository.
    return newInstance(firebaseAuthProvider.get(), userRepositoryProvider.get(), firebaseFirestoreProvider.get(), cacheManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor, made static so callers can build the factory from
   * providers alone.
   */
  public static AuthRepository_Factory create(Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new AuthRepository_Factory(firebaseAuthProvider, userRepositoryProvider, firebaseFirestoreProvider, cacheManagerProvider);
  }

  /**
   * The parameter is named firestore here but firebaseFirestoreProvider above; both carry the same
   * FirebaseFirestore value.
   */
  public static AuthRepository newInstance(FirebaseAuth firebaseAuth,
      UserRepository userRepository, FirebaseFirestore firestore, CacheManager cacheManager) {
    return new AuthRepository(firebaseAuth, userRepository, firestore, cacheManager);
  }
}
