/*
 * Assembles the quiz battle repository from eight inputs: Firestore, the Realtime Database, the
 * matchmaking, challenge, user and bot repositories, the application Context and Gson. The
 * constructor and create only store providers, and nothing is resolved until get. get calls each
 * provider once, in declaration order, and passes the values to the static method. That method
 * forwards them to AppModule in the same order and rejects a null result. Each get call therefore
 * also resolves the other repositories this one depends on.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.bot.BotRepository;
import com.cylevik.matchiq.app.data.repository.ChallengeRepository;
import com.cylevik.matchiq.app.data.repository.MatchmakingRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideQuizBattleRepositoryFactory implements Factory<QuizBattleRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<MatchmakingRepository> matchmakingRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BotRepository> botRepositoryProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Every parameter has a distinct type, so a misordered argument fails to compile instead of
   * wiring the wrong dependency. The order must still stay aligned with create and the module
   * method.
   */
  public AppModule_ProvideQuizBattleRepositoryFactory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<MatchmakingRepository> matchmakingRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<BotRepository> botRepositoryProvider,
      Provider<Context> applicationContextProvider, Provider<Gson> gsonProvider) {
    this.firestoreProvider = firestoreProvider;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.matchmakingRepositoryProvider = matchmakingRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.botRepositoryProvider = botRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public QuizBattleRepository get() {
    // Providers are resolved left to right, so Firestore and the Realtime Database are obtained
    // before the repositories. An exception from any provider stops the call before AppModule
    // runs.
    return provideQuizBattleRepository(firestoreProvider.get(), realtimeDatabaseProvider.get(), matchmakingRepositoryProvider.get(), challengeRepositoryProvider.get(), userRepositoryProvider.get(), botRepositoryProvider.get(), applicationContextProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideQuizBattleRepositoryFactory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<MatchmakingRepository> matchmakingRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BotRepository> botRepositoryProvider,
      Provider<Context> applicationContextProvider, Provider<Gson> gsonProvider) {
    // Returns a fresh factory on each call. The eight provider references are stored as given.
    return new AppModule_ProvideQuizBattleRepositoryFactory(firestoreProvider, realtimeDatabaseProvider, matchmakingRepositoryProvider, challengeRepositoryProvider, userRepositoryProvider, botRepositoryProvider, applicationContextProvider, gsonProvider);
  }

  public static QuizBattleRepository provideQuizBattleRepository(FirebaseFirestore firestore,
      FirebaseDatabase realtimeDatabase, MatchmakingRepository matchmakingRepository,
      ChallengeRepository challengeRepository, UserRepository userRepository,
      BotRepository botRepository, Context applicationContext, Gson gson) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQuizBattleRepository(firestore, realtimeDatabase, matchmakingRepository, challengeRepository, userRepository, botRepository, applicationContext, gson));
  }
}
