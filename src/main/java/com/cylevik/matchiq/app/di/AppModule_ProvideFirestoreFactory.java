/*
 * Supplies the FirebaseFirestore handle that most repositories here depend on, through one shared
 * factory that takes no inputs.
 */
package com.cylevik.matchiq.app.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFirestoreFactory implements Factory {
  @Override
  public FirebaseFirestore get() {
    return provideFirestore();
  }

  public static AppModule_ProvideFirestoreFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Calls AppModule each time and throws NullPointerException on a null result. Any reuse of one
   * Firestore object is decided by AppModule.
   */
  public static FirebaseFirestore provideFirestore() {
    FirebaseFirestore firestore = AppModule.INSTANCE.provideFirestore();
    Preconditions.checkNotNullFromProvides(firestore);
    return firestore;
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, on the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideFirestoreFactory INSTANCE = new AppModule_ProvideFirestoreFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideFirestoreFactory getInstance() {
      return INSTANCE;
    }
  }
}
