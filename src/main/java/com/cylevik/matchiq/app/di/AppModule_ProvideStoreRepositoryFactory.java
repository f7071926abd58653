/*
 * Builds the store repository from Firestore and Firebase Functions. get resolves the Firestore
 * provider, then the Functions provider, and passes both to the static method. That method calls
 * AppModule and rejects a null result.
 */
package com.cylevik.matchiq.app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  /**
   * Supplies Firebase Functions, the only input here besides Firestore, and is resolved on each
   * get call.
   */
  private final Provider<FirebaseFunctions> functionsProvider;

  public AppModule_ProvideStoreRepositoryFactory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.firestoreProvider = firestoreProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public StoreRepository get() {
    return provideStoreRepository(firestoreProvider.get(), functionsProvider.get());
  }

  public static AppModule_ProvideStoreRepositoryFactory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    // Returns a new factory that holds the two given providers without resolving either.
    return new AppModule_ProvideStoreRepositoryFactory(firestoreProvider, functionsProvider);
  }

  public static StoreRepository provideStoreRepository(FirebaseFirestore firestore,
      FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStoreRepository(firestore, functions));
  }
}
