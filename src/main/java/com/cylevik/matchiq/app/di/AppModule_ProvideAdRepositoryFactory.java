package com.cylevik.matchiq.app.di;

import android.content.Context;

import b7.a_2;

import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.repository.AdRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import r6.e_2;

import y0.c_2;

/**
 * All five providers share one static type, so the compiler cannot catch a swapped argument in the
 * constructor or in create(). A mismatch shows up only as a ClassCastException when get() runs.
 */
public final class AppModule_ProvideAdRepositoryFactory implements e_2 {
  private final a_2 contextProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 functionsProvider;

  public AppModule_ProvideAdRepositoryFactory(a_2 contextProvider,
      a_2 userRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 ioDispatcherProvider,
      a_2 functionsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public AdRepository get() {
    // Every call resolves all five providers and asks AppModule for a result. This factory keeps
    // no instance of its own.
    return provideAdRepository((Context) contextProvider.get(), (UserRepository) userRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (FirebaseFunctions) functionsProvider.get());
  }

  public static AppModule_ProvideAdRepositoryFactory create(a_2 contextProvider,
      a_2 userRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 ioDispatcherProvider,
      a_2 functionsProvider) {
    return new AppModule_ProvideAdRepositoryFactory(contextProvider, userRepositoryProvider, authRepositoryProvider, ioDispatcherProvider, functionsProvider);
  }

  /**
   * Static entry point that takes ready-made dependencies, for callers that skip the providers.
   */
  public static AdRepository provideAdRepository(Context context, UserRepository userRepository,
      AuthRepository authRepository, CoroutineDispatcher ioDispatcher,
      FirebaseFunctions functions) {
    AdRepository repository = AppModule.INSTANCE.provideAdRepository(context, userRepository, authRepository, ioDispatcher, functions);
    c_2.k(repository);
    return repository;
  }
}
