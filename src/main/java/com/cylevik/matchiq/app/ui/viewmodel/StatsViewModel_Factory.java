/*
 * Produces a StatsViewModel from user, auth and leaderboard repositories. The constructor and
 * create() only keep the providers. get() resolves them and calls newInstance, which is the only
 * code here that invokes the view model's constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import dagger.internal.Factory;

/**
 * Holds three Provider fields and reads none of them before get(), so construction cannot fail on a
 * dependency.
 */
public final class StatsViewModel_Factory implements Factory<StatsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

  public StatsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  /**
   * Providers are read in argument order: user, then auth, then leaderboard. An exception from one
   * stops the rest, and no view model is made. Every successful call yields a new StatsViewModel.
   */
  @Override
  public StatsViewModel get() {
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), leaderboardRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor, and it returns a fresh factory each time.
   */
  public static StatsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider) {
    return new StatsViewModel_Factory(userRepositoryProvider, authRepositoryProvider, leaderboardRepositoryProvider);
  }

  /**
   * For callers that already hold resolved repositories, which are forwarded unchanged.
   */
  public static StatsViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, LeaderboardRepository leaderboardRepository) {
    return new StatsViewModel(userRepository, authRepository, leaderboardRepository);
  }
}
