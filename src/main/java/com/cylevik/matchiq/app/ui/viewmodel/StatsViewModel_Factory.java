package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import r6.e_2;

/**
 * Holds three a_2 fields and reads none of them before get(), so construction cannot fail on a
 * dependency.
 */
public final class StatsViewModel_Factory implements e_2<StatsViewModel> {
  private final a_2<UserRepository> userRepositoryProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<LeaderboardRepository> leaderboardRepositoryProvider;

  public StatsViewModel_Factory(a_2<UserRepository> userRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<LeaderboardRepository> leaderboardRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public StatsViewModel get() {
    // Reads the user, auth, then leaderboard fields on each call. Nothing is cached, so each get()
    // builds a separate StatsViewModel.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), leaderboardRepositoryProvider.get());
  }

  public static StatsViewModel_Factory create(
      a_2<UserRepository> userRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<LeaderboardRepository> leaderboardRepositoryProvider) {
    return new StatsViewModel_Factory(userRepositoryProvider, authRepositoryProvider, leaderboardRepositoryProvider);
  }

  public static StatsViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, LeaderboardRepository leaderboardRepository) {
    return new StatsViewModel(userRepository, authRepository, leaderboardRepository);
  }
}
