/*
 * Builds LeaderboardViewModel from a leaderboard repository, an auth repository and a leaderboard
 * cache. Providers for all three are stored at construction. Each get() resolves them, casts them
 * and passes them to newInstance in that fixed order.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.local.LeaderboardCache;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaderboardViewModel_Factory implements Factory {
  private final Provider leaderboardRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider leaderboardCacheProvider;

  public LeaderboardViewModel_Factory(Provider leaderboardRepositoryProvider,
      Provider authRepositoryProvider,
      Provider leaderboardCacheProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.leaderboardCacheProvider = leaderboardCacheProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    // Every call yields a new view model from fresh Provider lookups; if a Provider returns the
    // wrong type, the cast throws a ClassCastException.
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (LeaderboardCache) leaderboardCacheProvider.get());
  }

  public static LeaderboardViewModel_Factory create(
      Provider leaderboardRepositoryProvider,
      Provider authRepositoryProvider,
      Provider leaderboardCacheProvider) {
    // Equivalent to the constructor; keep the argument order aligned with the casts in get().
    return new LeaderboardViewModel_Factory(leaderboardRepositoryProvider, authRepositoryProvider, leaderboardCacheProvider);
  }

  public static LeaderboardViewModel newInstance(LeaderboardRepository leaderboardRepository,
      AuthRepository authRepository, LeaderboardCache leaderboardCache) {
    return new LeaderboardViewModel(leaderboardRepository, authRepository, leaderboardCache);
  }
}
