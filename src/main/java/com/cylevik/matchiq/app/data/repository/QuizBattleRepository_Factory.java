/*
 * Builds QuizBattleRepository from seven inputs: Firestore and Realtime Database handles,
 * ChallengeRepository, UserRepository, BotRepository, an Android Context and Gson. get resolves
 * all seven providers in that order on every call and hands them to newInstance, which calls the
 * constructor. No instance is kept between calls, so each call yields a new repository.
 */
package com.cylevik.matchiq.app.data.repository;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.bot.BotRepository;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class QuizBattleRepository_Factory implements Factory<QuizBattleRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Typed as the ChallengeRepository interface, so the battle repository receives whichever
   * implementation this provider is bound to.
   */
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Resolved like the others on every get. An exception from it, or from any earlier provider,
   * stops construction before the constructor runs.
   */
  private final Provider<BotRepository> botRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public QuizBattleRepository_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BotRepository> botRepositoryProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.firestoreProvider = firestoreProvider;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.botRepositoryProvider = botRepositoryProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public QuizBattleRepository get() {
    return newInstance(firestoreProvider.get(), realtimeDatabaseProvider.get(), challengeRepositoryProvider.get(), userRepositoryProvider.get(), botRepositoryProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static QuizBattleRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BotRepository> botRepositoryProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new QuizBattleRepository_Factory(firestoreProvider, realtimeDatabaseProvider, challengeRepositoryProvider, userRepositoryProvider, botRepositoryProvider, contextProvider, gsonProvider);
  }

  /**
   * Lets callers supply already resolved dependencies directly. Each of the seven parameters has a
   * distinct type, so a misordered call fails to compile.
   */
  public static QuizBattleRepository newInstance(FirebaseFirestore firestore,
      FirebaseDatabase realtimeDatabase, ChallengeRepository challengeRepository,
      UserRepository userRepository, BotRepository botRepository, Context context, Gson gson) {
    return new QuizBattleRepository(firestore, realtimeDatabase, challengeRepository, userRepository, botRepository, context, gson);
  }
}
