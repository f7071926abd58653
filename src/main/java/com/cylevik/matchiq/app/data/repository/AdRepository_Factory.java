/*
 * Supplies AdRepository objects by pulling a Context, a UserRepository, an AuthRepository, an I/O
 * coroutine dispatcher and a FirebaseFunctions instance from their providers, then passing them to
 * the constructor in that order.
 */
package com.cylevik.matchiq.app.data.repository;

import android.content.Context;

import com.google.firebase.functions.FirebaseFunctions;

import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AdRepository_Factory implements Factory<AdRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The dispatcher is passed through unchanged, and whichever thread pool it stands for is decided
   * by whoever binds this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  public AdRepository_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.functionsProvider = functionsProvider;
  }

  @Override
  public AdRepository get() {
    // Each call resolves all five providers again and constructs a new AdRepository. Reuse of one
    // instance depends on how this factory is wrapped, not on this method.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), ioDispatcherProvider.get(), functionsProvider.get());
  }

  /**
   * Static counterpart to the constructor, for getting a factory without calling new directly.
   */
  public static AdRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FirebaseFunctions> functionsProvider) {
    return new AdRepository_Factory(contextProvider, userRepositoryProvider, authRepositoryProvider, ioDispatcherProvider, functionsProvider);
  }

  /**
   * Builds directly from resolved values and bypasses the providers. The argument order must match
   * the AdRepository constructor.
   */
  public static AdRepository newInstance(Context context, UserRepository userRepository,
      AuthRepository authRepository, CoroutineDispatcher ioDispatcher,
      FirebaseFunctions functions) {
    return new AdRepository(context, userRepository, authRepository, ioDispatcher, functions);
  }
}
