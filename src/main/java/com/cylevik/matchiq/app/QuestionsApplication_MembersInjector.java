/*
 * Fills QuestionsApplication's six dependency fields, including a HiltWorkerFactory. It holds one
 * Provider per dependency, and injectMembers takes one value from each and assigns it straight to
 * the application's field through the static inject methods. Those methods need the fields to be
 * visible in this package and can be used alone to set one field.
 */
package com.cylevik.matchiq.app;

import com.cylevik.matchiq.app.data.bot.BotRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.util.NotificationChannelManager;
import com.cylevik.matchiq.app.util.SoundManager;

import dagger.MembersInjector;
import javax.inject.Provider;
import androidx.hilt.work.HiltWorkerFactory;

public final class QuestionsApplication_MembersInjector implements MembersInjector<QuestionsApplication> {
  /**
   * Providers are held rather than instances, so values are fetched only when injectMembers runs,
   * not when this injector is built.
   */
  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  /**
   * A HiltWorkerFactory creates WorkManager workers whose constructors take injected arguments.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<BotRepository> botRepositoryProvider;

  private final Provider<QuizBattleRepository> quizBattleRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public QuestionsApplication_MembersInjector(Provider<SoundManager> soundManagerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<BotRepository> botRepositoryProvider,
      Provider<QuizBattleRepository> quizBattleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.soundManagerProvider = soundManagerProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.botRepositoryProvider = botRepositoryProvider;
    this.quizBattleRepositoryProvider = quizBattleRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * A static factory with the same result as the constructor; the arguments go in the same order.
   */
  public static MembersInjector<QuestionsApplication> create(
      Provider<SoundManager> soundManagerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<BotRepository> botRepositoryProvider,
      Provider<QuizBattleRepository> quizBattleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QuestionsApplication_MembersInjector(soundManagerProvider, notificationChannelManagerProvider, workerFactoryProvider, botRepositoryProvider, quizBattleRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Each provider's get runs once per call, in field order. A failure in one leaves earlier fields
   * set and later ones unchanged, and calling this twice replaces every field with whatever the
   * providers return then.
   */
  @Override
  public void injectMembers(QuestionsApplication instance) {
    injectSoundManager(instance, soundManagerProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectBotRepository(instance, botRepositoryProvider.get());
    injectQuizBattleRepository(instance, quizBattleRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectSoundManager(QuestionsApplication instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }

  public static void injectNotificationChannelManager(QuestionsApplication instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  /**
   * Assigns without a null check, so a null from the provider ends up in the field.
   */
  public static void injectWorkerFactory(QuestionsApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectBotRepository(QuestionsApplication instance,
      BotRepository botRepository) {
    instance.botRepository = botRepository;
  }

  public static void injectQuizBattleRepository(QuestionsApplication instance,
      QuizBattleRepository quizBattleRepository) {
    instance.quizBattleRepository = quizBattleRepository;
  }

  public static void injectUserRepository(QuestionsApplication instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
