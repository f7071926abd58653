package com.cylevik.matchiq.app.di;

import com.google.firebase.firestore.FirebaseFirestore;

import r6.e_2;

import y0.c_2;

/**
 * Stateless, so create() always returns the one holder instance.
 */
public final class AppModule_ProvideFirestoreFactory implements e_2 {
  @Override
  public FirebaseFirestore get() {
    return provideFirestore();
  }

  public static AppModule_ProvideFirestoreFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Delegates straight to AppModule, which decides whether the FirebaseFirestore object is shared.
   */
  public static FirebaseFirestore provideFirestore() {
    FirebaseFirestore firestore = AppModule.INSTANCE.provideFirestore();
    c_2.k(firestore);
    return firestore;
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideFirestoreFactory INSTANCE = new AppModule_ProvideFirestoreFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideFirestoreFactory getInstance() {
      return INSTANCE;
    }
  }
}
