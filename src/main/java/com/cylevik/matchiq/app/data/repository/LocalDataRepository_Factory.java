/*
 * Builds LocalDataRepository from an Android Context alone, with no Firebase dependency. Each get
 * reads the Context provider and constructs a new repository.
 */
package com.cylevik.matchiq.app.data.repository;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocalDataRepository_Factory implements Factory<LocalDataRepository> {
  /**
   * Which kind of Context arrives is decided by the provider's binding, not here.
   */
  private final Provider<Context> contextProvider;

  public LocalDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDataRepository get() {
    return newInstance(contextProvider.get());
  }

  public static LocalDataRepository_Factory create(Provider<Context> contextProvider) {
    return new LocalDataRepository_Factory(contextProvider);
  }

  public static LocalDataRepository newInstance(Context context) {
    return new LocalDataRepository(context);
  }
}
