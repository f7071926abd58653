/*
 * Builds an AdRepository from five dependencies: the Android context, the user and auth
 * repositories, a coroutine dispatcher and Firebase Functions. get() pulls one value from each
 * stored provider and hands them to the static provideAdRepository, which passes them to AppModule
 * and rejects a null result. The factory keeps nothing but its providers and caches no result, so
 * every get() call resolves all five providers again.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.AdRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAdRepositoryFactory implements Factory {
  private final Provider contextProvider;

  private final Provider userRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider functionsProvider;

  /**
   * Only stores the providers and calls none of them, so constructing the factory never builds a
   * dependency.
   */
  public AppModule_ProvideAdRepositoryFactory(Provider contextProvider,
      Provider userRepositoryProvider,
      Provider authRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider functionsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public AdRepository get() {
    // Java evaluates arguments left to right, so the providers run in the order context, user,
    // auth, dispatcher, functions, and if one throws the later ones are never called. The
    // providers are raw, so one that returns the wrong type fails at its cast with
    // ClassCastException.
    return provideAdRepository((Context) contextProvider.get(), (UserRepository) userRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (FirebaseFunctions) functionsProvider.get());
  }

  public static AppModule_ProvideAdRepositoryFactory create(Provider contextProvider,
      Provider userRepositoryProvider,
      Provider authRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider functionsProvider) {
    return new AppModule_ProvideAdRepositoryFactory(contextProvider, userRepositoryProvider, authRepositoryProvider, ioDispatcherProvider, functionsProvider);
  }

  public static AdRepository provideAdRepository(Context context, UserRepository userRepository,
      AuthRepository authRepository, CoroutineDispatcher ioDispatcher,
      FirebaseFunctions functions) {
    AdRepository repository = AppModule.INSTANCE.provideAdRepository(context, userRepository, authRepository, ioDispatcher, functions);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
