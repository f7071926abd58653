/*
 * Builds a DailySoloChallengeManager from the user repository, the auth repository and an Android
 * Context. get() resolves the providers in that order and hands the values to the static method,
 * which calls AppModule and rejects a null result. Unlike the daily challenge manager factory, it
 * takes no Firestore, Functions or achievement dependency.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDailySoloChallengeManagerFactory implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider contextProvider;

  public AppModule_ProvideDailySoloChallengeManagerFactory(
      Provider userRepositoryProvider,
      Provider authRepositoryProvider, Provider contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DailySoloChallengeManager get() {
    // A provider that returns the wrong type fails at its cast with ClassCastException, after the
    // providers before it have already run.
    return provideDailySoloChallengeManager((UserRepository) userRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static AppModule_ProvideDailySoloChallengeManagerFactory create(
      Provider userRepositoryProvider,
      Provider authRepositoryProvider, Provider contextProvider) {
    return new AppModule_ProvideDailySoloChallengeManagerFactory(userRepositoryProvider, authRepositoryProvider, contextProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if AppModule returns null.
   */
  public static DailySoloChallengeManager provideDailySoloChallengeManager(
      UserRepository userRepository, AuthRepository authRepository, Context context) {
    DailySoloChallengeManager manager = AppModule.INSTANCE.provideDailySoloChallengeManager(userRepository, authRepository, context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
