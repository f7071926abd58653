/*
 * Supplies the application-wide CoroutineScope from AppModule through one shared factory, since
 * nothing needs to be injected to build it.
 */
package com.cylevik.matchiq.app.di;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationCoroutineScopeFactory implements Factory {
  @Override
  public CoroutineScope get() {
    return provideApplicationCoroutineScope();
  }

  /**
   * Returns the shared holder instance instead of a new factory, which works because the factory
   * has no fields.
   */
  public static AppModule_ProvideApplicationCoroutineScopeFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineScope provideApplicationCoroutineScope() {
    CoroutineScope scope = AppModule.INSTANCE.provideApplicationCoroutineScope();
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }

  /**
   * The JVM initializes this holder on the first getInstance() call, so INSTANCE is created lazily
   * and thread-safely without locking.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideApplicationCoroutineScopeFactory INSTANCE = new AppModule_ProvideApplicationCoroutineScopeFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideApplicationCoroutineScopeFactory getInstance() {
      return INSTANCE;
    }
  }
}
