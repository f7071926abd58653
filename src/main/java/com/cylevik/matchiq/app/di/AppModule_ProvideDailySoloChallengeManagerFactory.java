package com.cylevik.matchiq.app.di;

import android.content.Context;

import b7.a_2;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;

import r6.e_2;

import y0.c_2;

public final class AppModule_ProvideDailySoloChallengeManagerFactory implements e_2 {
  private final a_2 userRepositoryProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 contextProvider;

  /**
   * Context comes last here but first in the Ad factory. All three parameters share one type, so
   * create() and the casts in get() must keep this order.
   */
  public AppModule_ProvideDailySoloChallengeManagerFactory(
      a_2 userRepositoryProvider,
      a_2 authRepositoryProvider, a_2 contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DailySoloChallengeManager get() {
    // Resolves the user repository, then the auth repository, then the context on each call.
    return provideDailySoloChallengeManager((UserRepository) userRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static AppModule_ProvideDailySoloChallengeManagerFactory create(
      a_2 userRepositoryProvider,
      a_2 authRepositoryProvider, a_2 contextProvider) {
    return new AppModule_ProvideDailySoloChallengeManagerFactory(userRepositoryProvider, authRepositoryProvider, contextProvider);
  }

  public static DailySoloChallengeManager provideDailySoloChallengeManager(
      UserRepository userRepository, AuthRepository authRepository, Context context) {
    DailySoloChallengeManager manager = AppModule.INSTANCE.provideDailySoloChallengeManager(userRepository, authRepository, context);
    c_2.k(manager);
    return manager;
  }
}
