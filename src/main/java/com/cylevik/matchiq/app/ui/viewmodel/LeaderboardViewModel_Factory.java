package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.local.LeaderboardCache;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;

import inject.BindingFactory;
import provision.BindingProvider;

/**
 * Builds a LeaderboardViewModel from three providers. None are called until get(), and each get()
 * calls all of them again.
 */
public final class LeaderboardViewModel_Factory implements BindingFactory {
  private final BindingProvider leaderboardRepositoryProvider;

  private final BindingProvider authRepositoryProvider;

  private final BindingProvider leaderboardCacheProvider;

  public LeaderboardViewModel_Factory(BindingProvider leaderboardRepositoryProvider,
      BindingProvider authRepositoryProvider,
      BindingProvider leaderboardCacheProvider) {
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.leaderboardCacheProvider = leaderboardCacheProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    // Argument order must match newInstance. A provider yielding another type throws
    // ClassCastException here.
    return newInstance((LeaderboardRepository) leaderboardRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (LeaderboardCache) leaderboardCacheProvider.get());
  }

  public static LeaderboardViewModel_Factory create(
      BindingProvider leaderboardRepositoryProvider,
      BindingProvider authRepositoryProvider,
      BindingProvider leaderboardCacheProvider) {
    return new LeaderboardViewModel_Factory(leaderboardRepositoryProvider, authRepositoryProvider, leaderboardCacheProvider);
  }

  /**
   * Constructs directly from resolved dependencies, always returning a new view model.
   */
  public static LeaderboardViewModel newInstance(LeaderboardRepository leaderboardRepository,
      AuthRepository authRepository, LeaderboardCache leaderboardCache) {
    return new LeaderboardViewModel(leaderboardRepository, authRepository, leaderboardCache);
  }
}
