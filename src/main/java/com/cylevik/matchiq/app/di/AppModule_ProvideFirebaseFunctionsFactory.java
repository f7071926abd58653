/*
 * Supplies the FirebaseFunctions client from AppModule with no inputs, through one stateless
 * factory shared by every caller of create().
 */
package com.cylevik.matchiq.app.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseFunctionsFactory implements Factory {
  @Override
  public FirebaseFunctions get() {
    return provideFirebaseFunctions();
  }

  public static AppModule_ProvideFirebaseFunctionsFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Each call asks AppModule again. A null result becomes a NullPointerException instead of
   * reaching the repositories that take Functions.
   */
  public static FirebaseFunctions provideFirebaseFunctions() {
    FirebaseFunctions functions = AppModule.INSTANCE.provideFirebaseFunctions();
    Preconditions.checkNotNullFromProvides(functions);
    return functions;
  }

  /**
   * The JVM initializes this class on the first getInstance() call, so INSTANCE is built once,
   * lazily, without locks.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseFunctionsFactory INSTANCE = new AppModule_ProvideFirebaseFunctionsFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideFirebaseFunctionsFactory getInstance() {
      return INSTANCE;
    }
  }
}
