/*
 * Builds the practice repository from a Context and a Gson instance. get resolves the context
 * provider first and the Gson provider second. The static method then calls AppModule and rejects
 * a null result.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.repository.PracticeRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePracticeRepositoryFactory implements Factory<PracticeRepository> {
  /**
   * Its value is passed as the module's applicationContext argument.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidePracticeRepositoryFactory(Provider<Context> applicationContextProvider,
      Provider<Gson> gsonProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PracticeRepository get() {
    return providePracticeRepository(applicationContextProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidePracticeRepositoryFactory create(
      Provider<Context> applicationContextProvider, Provider<Gson> gsonProvider) {
    // Creates a new factory on every call, unlike the no-input factories that share one holder
    // instance, because each factory here stores its own providers.
    return new AppModule_ProvidePracticeRepositoryFactory(applicationContextProvider, gsonProvider);
  }

  public static PracticeRepository providePracticeRepository(Context applicationContext,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePracticeRepository(applicationContext, gson));
  }
}
