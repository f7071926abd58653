/*
 * Builds MatchHistoryViewModel instances for Dagger from five providers kept in fields. The
 * constructor and the static create method only store the providers. Each get call pulls one value
 * from every provider, casts it to its expected type and passes the results to newInstance, which
 * calls the view model constructor directly.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.local.MatchHistoryCache;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import dagger.internal.Factory;

public final class MatchHistoryViewModel_Factory implements Factory {
  /**
   * The providers are raw types, so types are checked only at the casts in get; a provider that
   * yields the wrong type fails there with a ClassCastException.
   */
  private final Provider userRepositoryProvider;

  private final Provider firestoreProvider;

  private final Provider friendsRepositoryProvider;

  private final Provider quizBattleRepositoryProvider;

  private final Provider matchHistoryCacheProvider;

  public MatchHistoryViewModel_Factory(Provider userRepositoryProvider,
      Provider firestoreProvider,
      Provider friendsRepositoryProvider,
      Provider quizBattleRepositoryProvider,
      Provider matchHistoryCacheProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.quizBattleRepositoryProvider = quizBattleRepositoryProvider;
    this.matchHistoryCacheProvider = matchHistoryCacheProvider;
  }

  @Override
  public MatchHistoryViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. Every call builds a new view model; whether its dependencies
    // are shared depends on each provider.
    return newInstance((UserRepository) userRepositoryProvider.get(), (FirebaseFirestore) firestoreProvider.get(), (FriendsRepository) friendsRepositoryProvider.get(), (QuizBattleRepository) quizBattleRepositoryProvider.get(), (MatchHistoryCache) matchHistoryCacheProvider.get());
  }

  public static MatchHistoryViewModel_Factory create(
      Provider userRepositoryProvider,
      Provider firestoreProvider,
      Provider friendsRepositoryProvider,
      Provider quizBattleRepositoryProvider,
      Provider matchHistoryCacheProvider) {
    return new MatchHistoryViewModel_Factory(userRepositoryProvider, firestoreProvider, friendsRepositoryProvider, quizBattleRepositoryProvider, matchHistoryCacheProvider);
  }

  public static MatchHistoryViewModel newInstance(UserRepository userRepository,
      FirebaseFirestore firestore, FriendsRepository friendsRepository,
      QuizBattleRepository quizBattleRepository, MatchHistoryCache matchHistoryCache) {
    // The argument order must match the MatchHistoryViewModel constructor parameter for parameter.
    return new MatchHistoryViewModel(userRepository, firestore, friendsRepository, quizBattleRepository, matchHistoryCache);
  }
}
