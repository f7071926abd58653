package com.cylevik.matchiq.app.di;

import com.google.firebase.functions.FirebaseFunctions;

import r6.e_2;

import y0.c_2;

/**
 * Stateless, so create() always returns the single instance created inside InstanceHolder.
 */
public final class AppModule_ProvideFirebaseFunctionsFactory implements e_2 {
  @Override
  public FirebaseFunctions get() {
    return provideFirebaseFunctions();
  }

  public static AppModule_ProvideFirebaseFunctionsFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Delegates straight to AppModule, which decides whether the FirebaseFunctions object is shared.
   */
  public static FirebaseFunctions provideFirebaseFunctions() {
    FirebaseFunctions functions = AppModule.INSTANCE.provideFirebaseFunctions();
    c_2.k(functions);
    return functions;
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseFunctionsFactory INSTANCE = new AppModule_ProvideFirebaseFunctionsFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideFirebaseFunctionsFactory getInstance() {
      return INSTANCE;
    }
  }
}
