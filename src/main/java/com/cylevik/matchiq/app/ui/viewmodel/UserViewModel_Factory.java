/*
 * Builds UserViewModel instances for Dagger injection. The factory holds fourteen providers, one
 * for each repository or notification manager the view model needs, and each get() call asks every
 * provider for its value and passes the results to newInstance, which calls the UserViewModel
 * constructor. The static create method wires the providers in, and newInstance builds the view
 * model directly from dependencies the caller already holds. Dependency order is fixed, and it
 * must match the UserViewModel constructor in get(), create and newInstance alike.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.ChallengeRepository;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;
import com.cylevik.matchiq.app.data.repository.DailyRewardRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;
import com.cylevik.matchiq.app.data.repository.LocalDataRepository;
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.ReferralRepository;
import com.cylevik.matchiq.app.data.repository.TournamentSubscriptionRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.domain.notification.DailyNotificationManager;
import com.cylevik.matchiq.app.domain.tournament.TournamentNotificationManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Factory<UserViewModel>, so injection code obtains a view model just by calling get().
 */
public final class UserViewModel_Factory implements Factory<UserViewModel> {
  /**
   * Providers are stored, not resolved, so no dependency is obtained until get() runs, and every
   * provider is read again on each get() call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider;

  private final Provider<DailyRewardRepository> dailyRewardRepositoryProvider;

  private final Provider<OnlinePresenceRepository> onlinePresenceRepositoryProvider;

  private final Provider<FriendsRepository> friendsRepositoryProvider;

  private final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

  private final Provider<QuizBattleRepository> quizBattleRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<ReferralRepository> referralRepositoryProvider;

  private final Provider<LocalDataRepository> localDataRepositoryProvider;

  /**
   * The two notification managers come from domain packages rather than the data repository
   * package, but they are supplied in exactly the same way; field order has no effect, only the
   * argument order in get() and newInstance does.
   */
  private final Provider<TournamentNotificationManager> tournamentNotificationManagerProvider;

  private final Provider<TournamentSubscriptionRepository> tournamentSubscriptionRepositoryProvider;

  private final Provider<DailyNotificationManager> dailyNotificationManagerProvider;

  /**
   * Only stores the fourteen providers and calls none of them, so a missing dependency cannot fail
   * here. A null provider is accepted as well and would only surface as a NullPointerException
   * inside get().
   */
  public UserViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<DailyRewardRepository> dailyRewardRepositoryProvider,
      Provider<OnlinePresenceRepository> onlinePresenceRepositoryProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider,
      Provider<QuizBattleRepository> quizBattleRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<ReferralRepository> referralRepositoryProvider,
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<TournamentNotificationManager> tournamentNotificationManagerProvider,
      Provider<TournamentSubscriptionRepository> tournamentSubscriptionRepositoryProvider,
      Provider<DailyNotificationManager> dailyNotificationManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.dailyRewardRepositoryProvider = dailyRewardRepositoryProvider;
    this.onlinePresenceRepositoryProvider = onlinePresenceRepositoryProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.quizBattleRepositoryProvider = quizBattleRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.referralRepositoryProvider = referralRepositoryProvider;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    this.tournamentNotificationManagerProvider = tournamentNotificationManagerProvider;
    this.tournamentSubscriptionRepositoryProvider = tournamentSubscriptionRepositoryProvider;
    this.dailyNotificationManagerProvider = dailyNotificationManagerProvider;
  }

  @Override
  public UserViewModel get() {
    // Resolves the providers left to right in constructor order, from userRepositoryProvider.get()
    // through dailyNotificationManagerProvider.get(), and hands the results to newInstance. If,
    // for example, the third provider throws, the remaining eleven are never called and no view
    // model is built. Each successful call yields a new UserViewModel, because newInstance always
    // uses new.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), dailyChallengeRepositoryProvider.get(), dailyRewardRepositoryProvider.get(), onlinePresenceRepositoryProvider.get(), friendsRepositoryProvider.get(), leaderboardRepositoryProvider.get(), quizBattleRepositoryProvider.get(), challengeRepositoryProvider.get(), referralRepositoryProvider.get(), localDataRepositoryProvider.get(), tournamentNotificationManagerProvider.get(), tournamentSubscriptionRepositoryProvider.get(), dailyNotificationManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with no caching: two calls give two separate
   * factories that share the same provider objects.
   */
  public static UserViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<DailyRewardRepository> dailyRewardRepositoryProvider,
      Provider<OnlinePresenceRepository> onlinePresenceRepositoryProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider,
      Provider<QuizBattleRepository> quizBattleRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<ReferralRepository> referralRepositoryProvider,
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<TournamentNotificationManager> tournamentNotificationManagerProvider,
      Provider<TournamentSubscriptionRepository> tournamentSubscriptionRepositoryProvider,
      Provider<DailyNotificationManager> dailyNotificationManagerProvider) {
    return new UserViewModel_Factory(userRepositoryProvider, authRepositoryProvider, dailyChallengeRepositoryProvider, dailyRewardRepositoryProvider, onlinePresenceRepositoryProvider, friendsRepositoryProvider, leaderboardRepositoryProvider, quizBattleRepositoryProvider, challengeRepositoryProvider, referralRepositoryProvider, localDataRepositoryProvider, tournamentNotificationManagerProvider, tournamentSubscriptionRepositoryProvider, dailyNotificationManagerProvider);
  }

  /**
   * Builds a UserViewModel from already-resolved dependencies, bypassing the providers entirely.
   * The parameter order follows the UserViewModel constructor, and because all fourteen parameter
   * types differ, swapping any two arguments fails to compile rather than wiring a dependency into
   * the wrong slot.
   */
  public static UserViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, DailyChallengeRepository dailyChallengeRepository,
      DailyRewardRepository dailyRewardRepository, OnlinePresenceRepository onlinePresenceRepository,
      FriendsRepository friendsRepository, LeaderboardRepository leaderboardRepository,
      QuizBattleRepository quizBattleRepository, ChallengeRepository challengeRepository,
      ReferralRepository referralRepository, LocalDataRepository localDataRepository,
      TournamentNotificationManager tournamentNotificationManager,
      TournamentSubscriptionRepository tournamentSubscriptionRepository,
      DailyNotificationManager dailyNotificationManager) {
    // Passes the arguments straight through, with no null checks of its own.
    return new UserViewModel(userRepository, authRepository, dailyChallengeRepository, dailyRewardRepository, onlinePresenceRepository, friendsRepository, leaderboardRepository, quizBattleRepository, challengeRepository, referralRepository, localDataRepository, tournamentNotificationManager, tournamentSubscriptionRepository, dailyNotificationManager);
  }
}
