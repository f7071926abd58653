/*
 * Turns twelve providers into a QuizBattleViewModel each time get() is called. The constructor and
 * create() only capture the providers. get() resolves all of them and passes the results to
 * newInstance, which is the one place in this file that calls the view model's constructor.
 * Nothing is cached between calls, so the factory holds no state beyond the providers themselves.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import com.google.firebase.functions.FirebaseFunctions;
import com.cylevik.matchiq.app.data.local.LeaderboardCache;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.PracticeRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.TranslationRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.DailyChallengeManager;
import com.cylevik.matchiq.app.util.SoundManager;
import dagger.internal.Factory;

/**
 * Builds QuizBattleViewModel from twelve Provider fields, one per constructor argument. The
 * constructor only stores them. None of them is read until get() runs, so building the factory
 * cannot fail on a dependency.
 */
public final class QuizBattleViewModel_Factory implements Factory<QuizBattleViewModel> {
  /**
   * The twelve provider fields are final and set once, and they are declared in the same order as
   * the constructor and newInstance parameters, so get() can be checked against newInstance
   * position by position.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The SavedStateHandle provider above is resolved on every get(), like the others, so each new
   * view model receives whatever handle that provider returns at that moment.
   */
  private final Provider<QuizBattleRepository> quizBattleRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PracticeRepository> practiceRepositoryProvider;

  private final Provider<DailyChallengeManager> dailyChallengeManagerProvider;

  private final Provider<AchievementRepository> achievementRepositoryProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<FriendsRepository> friendsRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<LeaderboardCache> leaderboardCacheProvider;

  /**
   * No argument is checked for null. A null provider is stored as it is and fails, with a
   * NullPointerException, only when get() calls it.
   */
  public QuizBattleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuizBattleRepository> quizBattleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PracticeRepository> practiceRepositoryProvider,
      Provider<DailyChallengeManager> dailyChallengeManagerProvider,
      Provider<AchievementRepository> achievementRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<LeaderboardCache> leaderboardCacheProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.quizBattleRepositoryProvider = quizBattleRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.practiceRepositoryProvider = practiceRepositoryProvider;
    this.dailyChallengeManagerProvider = dailyChallengeManagerProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.leaderboardCacheProvider = leaderboardCacheProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in declaration order,
   * starting with the saved-state handle. If any provider throws, the ones after it are never
   * asked and no view model is built. Every call constructs a fresh QuizBattleViewModel through
   * newInstance. Whether the dependencies passed in are shared or new depends on what each
   * provider returns.
   */
  @Override
  public QuizBattleViewModel get() {
    return newInstance(savedStateHandleProvider.get(), quizBattleRepositoryProvider.get(), authRepositoryProvider.get(), userRepositoryProvider.get(), practiceRepositoryProvider.get(), dailyChallengeManagerProvider.get(), achievementRepositoryProvider.get(), functionsProvider.get(), friendsRepositoryProvider.get(), translationRepositoryProvider.get(), soundManagerProvider.get(), leaderboardCacheProvider.get());
  }

  /**
   * Does exactly what the constructor does: every call returns a new factory over the providers it
   * is given, with no checks on them.
   */
  public static QuizBattleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuizBattleRepository> quizBattleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PracticeRepository> practiceRepositoryProvider,
      Provider<DailyChallengeManager> dailyChallengeManagerProvider,
      Provider<AchievementRepository> achievementRepositoryProvider,
      Provider<FirebaseFunctions> functionsProvider,
      Provider<FriendsRepository> friendsRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<LeaderboardCache> leaderboardCacheProvider) {
    return new QuizBattleViewModel_Factory(savedStateHandleProvider, quizBattleRepositoryProvider, authRepositoryProvider, userRepositoryProvider, practiceRepositoryProvider, dailyChallengeManagerProvider, achievementRepositoryProvider, functionsProvider, friendsRepositoryProvider, translationRepositoryProvider, soundManagerProvider, leaderboardCacheProvider);
  }

  /**
   * Takes values that are already resolved, so a QuizBattleViewModel can be built without any
   * Provider. Every argument is passed through unchanged, in the same order.
   */
  public static QuizBattleViewModel newInstance(SavedStateHandle savedStateHandle,
      QuizBattleRepository quizBattleRepository, AuthRepository authRepository,
      UserRepository userRepository, PracticeRepository practiceRepository,
      DailyChallengeManager dailyChallengeManager, AchievementRepository achievementRepository,
      FirebaseFunctions functions, FriendsRepository friendsRepository,
      TranslationRepository translationRepository, SoundManager soundManager,
      LeaderboardCache leaderboardCache) {
    // Arguments are forwarded by position, so if QuizBattleViewModel's constructor parameters are
    // reordered, this call, the parameter list above and the reads in get() must all follow the
    // same order.
    return new QuizBattleViewModel(savedStateHandle, quizBattleRepository, authRepository, userRepository, practiceRepository, dailyChallengeManager, achievementRepository, functions, friendsRepository, translationRepository, soundManager, leaderboardCache);
  }
}
