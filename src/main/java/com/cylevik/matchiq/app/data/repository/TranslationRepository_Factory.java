/*
 * Dagger factory for TranslationRepository, holding providers for FirebaseFirestore and
 * FirebaseAuth. get resolves both and returns a new repository. The static create and newInstance
 * build the factory from providers, or the repository from instances.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TranslationRepository_Factory implements Factory<TranslationRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseAuth> authProvider;

  public TranslationRepository_Factory(Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseAuth> authProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authProvider = authProvider;
  }

  @Override
  public TranslationRepository get() {
    // Firestore is resolved before Auth, matching the constructor's parameter order. A new
    // repository is made on each call.
    return newInstance(firestoreProvider.get(), authProvider.get());
  }

  public static TranslationRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider, Provider<FirebaseAuth> authProvider) {
    return new TranslationRepository_Factory(firestoreProvider, authProvider);
  }

  public static TranslationRepository newInstance(FirebaseFirestore firestore, FirebaseAuth auth) {
    return new TranslationRepository(firestore, auth);
  }
}
