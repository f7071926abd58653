/*
 * Builds the premium repository from Firestore. The stored provider is resolved on each get, and
 * its result is passed through the static method to AppModule.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.PremiumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePremiumRepositoryFactory implements Factory<PremiumRepository> {
  /**
   * Resolved only when get runs, not when the factory is constructed.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  public AppModule_ProvidePremiumRepositoryFactory(
      Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public PremiumRepository get() {
    return providePremiumRepository(firestoreProvider.get());
  }

  public static AppModule_ProvidePremiumRepositoryFactory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new AppModule_ProvidePremiumRepositoryFactory(firestoreProvider);
  }

  public static PremiumRepository providePremiumRepository(FirebaseFirestore firestore) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePremiumRepository(firestore));
  }
}
