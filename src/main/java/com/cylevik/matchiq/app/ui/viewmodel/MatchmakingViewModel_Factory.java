/*
 * Builds MatchmakingViewModel instances for Dagger from five providers: matchmaking, auth, user,
 * quiz battle and bot. The constructor and create only store them. Each get call asks every
 * provider for one value, casts it to its concrete type and forwards all five to newInstance,
 * which invokes the view model constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.bot.BotRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.MatchmakingRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import dagger.internal.Factory;

public final class MatchmakingViewModel_Factory implements Factory {
  /**
   * These are raw Provider fields, so a provider that returns an object of another type fails only
   * at the matching cast in get, with a ClassCastException.
   */
  private final Provider matchmakingRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider quizBattleRepositoryProvider;

  private final Provider botRepositoryProvider;

  public MatchmakingViewModel_Factory(Provider matchmakingRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider quizBattleRepositoryProvider,
      Provider botRepositoryProvider) {
    this.matchmakingRepositoryProvider = matchmakingRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.quizBattleRepositoryProvider = quizBattleRepositoryProvider;
    this.botRepositoryProvider = botRepositoryProvider;
  }

  @Override
  public MatchmakingViewModel get() {
    // The five providers are queried left to right in field order, and a fresh view model results
    // each time; how often the repositories themselves are created depends on each provider's
    // scope.
    return newInstance((MatchmakingRepository) matchmakingRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (QuizBattleRepository) quizBattleRepositoryProvider.get(), (BotRepository) botRepositoryProvider.get());
  }

  public static MatchmakingViewModel_Factory create(
      Provider matchmakingRepositoryProvider,
      Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider quizBattleRepositoryProvider,
      Provider botRepositoryProvider) {
    return new MatchmakingViewModel_Factory(matchmakingRepositoryProvider, authRepositoryProvider, userRepositoryProvider, quizBattleRepositoryProvider, botRepositoryProvider);
  }

  public static MatchmakingViewModel newInstance(MatchmakingRepository matchmakingRepository,
      AuthRepository authRepository, UserRepository userRepository,
      QuizBattleRepository quizBattleRepository, BotRepository botRepository) {
    // The parameter order here must stay aligned with the MatchmakingViewModel constructor.
    return new MatchmakingViewModel(matchmakingRepository, authRepository, userRepository, quizBattleRepository, botRepository);
  }
}
