/*
 * Builds ChallengeRepositoryImpl objects from Firestore, UserRepository, NotificationRepository
 * and a CoroutineScope, each drawn from its own provider at the moment get is called.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

public final class ChallengeRepositoryImpl_Factory implements Factory<ChallengeRepositoryImpl> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * The scope is supplied from outside, so its lifetime, and that of any work started in it, is
   * governed by whoever binds this provider.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ChallengeRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.firestoreProvider = firestoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ChallengeRepositoryImpl get() {
    // Four provider reads per call, then a new instance. Calling get twice gives two distinct
    // repositories unless the factory is wrapped in a caching provider.
    return newInstance(firestoreProvider.get(), userRepositoryProvider.get(), notificationRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static ChallengeRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ChallengeRepositoryImpl_Factory(firestoreProvider, userRepositoryProvider, notificationRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Lets callers with already resolved dependencies skip the providers; the parameter order
   * mirrors the constructor.
   */
  public static ChallengeRepositoryImpl newInstance(FirebaseFirestore firestore,
      UserRepository userRepository, NotificationRepository notificationRepository,
      CoroutineScope coroutineScope) {
    return new ChallengeRepositoryImpl(firestore, userRepository, notificationRepository, coroutineScope);
  }
}
