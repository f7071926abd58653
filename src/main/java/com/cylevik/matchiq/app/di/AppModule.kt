/*
 * Hilt module in the singleton component that builds the app-wide object graph: Firebase service
 * handles, one Gson instance, the billing manager, and the repositories and managers built on
 * them. Every provider is @Singleton, so each type is created once per application component, and
 * all repositories share the same Firestore, Functions and Realtime Database objects. Several
 * constructors take their arguments in an order that differs from the provider's parameter list,
 * so positional calls must be kept in step with those constructors.
 */
package com.cylevik.matchiq.app.di

import android.content.Context

import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.functions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cylevik.matchiq.app.billing.BillingClientManager
import com.cylevik.matchiq.app.data.bot.BotRepository
import com.cylevik.matchiq.app.data.cache.FriendsCache
import com.cylevik.matchiq.app.data.local.CacheManager
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AdRepository
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.ChallengeRepository
import com.cylevik.matchiq.app.data.repository.ChallengeRepositoryImpl
import com.cylevik.matchiq.app.data.repository.ChatRepository
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository
import com.cylevik.matchiq.app.data.repository.FriendsRepository
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository
import com.cylevik.matchiq.app.data.repository.MatchmakingRepository
import com.cylevik.matchiq.app.data.repository.NotificationRepository
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository
import com.cylevik.matchiq.app.data.repository.PracticeRepository
import com.cylevik.matchiq.app.data.repository.PremiumRepository
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository
import com.cylevik.matchiq.app.data.repository.StoreRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.manager.DailyChallengeManager
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager
import com.cylevik.matchiq.app.util.SoundManager

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings.
     * Nothing here ever cancels the scope, so it lives as long as the process.
     */
    @Provides
    @Singleton
    fun provideApplicationCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Provides
    @Singleton
    fun provideFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Firebase.functions is the Kotlin extension for the default app's Functions instance.
     */
    @Provides
    @Singleton
    fun provideFirebaseFunctions(): FirebaseFunctions = Firebase.functions

    @Provides
    @Singleton
    fun provideRealtimeDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    /**
     * Default-configured Gson shared by PracticeRepository, FriendsCache and QuizBattleRepository,
     * so any custom adapter added here affects all three.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Takes the application context rather than an Activity, so the singleton never holds a screen
     * that has been destroyed.
     */
    @Provides
    @Singleton
    fun provideBillingClientManager(
        @ApplicationContext context: Context,
    ): BillingClientManager = BillingClientManager(context)

    /**
     * userRepository is passed before firestore, unlike the parameter order above; this matches
     * the AuthRepository constructor's positions.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(
        firebaseAuth: FirebaseAuth,
        firestore: FirebaseFirestore,
        userRepository: UserRepository,
        cacheManager: CacheManager,
    ): AuthRepository = AuthRepository(firebaseAuth, userRepository, firestore, cacheManager)

    /**
     * FriendsRepository depends on AchievementRepository, so this side takes a Lazy
     * instead. A direct dependency both ways would be a cycle that Dagger rejects at build time.
     */
    @Provides
    @Singleton
    fun provideAchievementRepository(
        firestore: FirebaseFirestore,
        friendsRepository: Lazy<FriendsRepository>,
    ): AchievementRepository = AchievementRepository(firestore, friendsRepository)

    @Provides
    @Singleton
    fun provideOnlinePresenceRepository(
        realtimeDatabase: FirebaseDatabase,
    ): OnlinePresenceRepository = OnlinePresenceRepository(realtimeDatabase)

    /**
     * Takes AchievementRepository directly; the cycle is broken only by the Lazy on the other
     * side. Resolving that Lazy while AchievementRepository is still being constructed would
     * re-enter this provider.
     */
    @Provides
    @Singleton
    fun provideFriendsRepository(
        firestore: FirebaseFirestore,
        userRepository: UserRepository,
        achievementRepository: AchievementRepository,
    ): FriendsRepository = FriendsRepository(firestore, userRepository, achievementRepository)

    @Provides
    @Singleton
    fun provideNotificationRepository(
        firestore: FirebaseFirestore,
        firebaseMessaging: FirebaseMessaging,
    ): NotificationRepository = NotificationRepository(firestore, firebaseMessaging)

    /**
     * Binds the ChallengeRepository interface to ChallengeRepositoryImpl. Every consumer of the
     * interface, including QuizBattleRepository, receives this one instance.
     */
    @Provides
    @Singleton
    fun provideChallengeRepository(
        firestore: FirebaseFirestore,
        userRepository: UserRepository,
        notificationRepository: NotificationRepository,
    ): ChallengeRepository = ChallengeRepositoryImpl(firestore, userRepository, notificationRepository)

    @Provides
    @Singleton
    fun provideChatRepository(
        firestore: FirebaseFirestore,
        realtimeDatabase: FirebaseDatabase,
    ): ChatRepository = ChatRepository(firestore)

    /**
     * Named arguments keep this call correct even if the constructor's parameter order changes.
     */
    @Provides
    @Singleton
    fun providePracticeRepository(
        @ApplicationContext applicationContext: Context,
        gson: Gson,
    ): PracticeRepository = PracticeRepository(context = applicationContext, gson = gson)

    /**
     * The only unqualified CoroutineDispatcher binding in the graph. A second one, such as a Main
     * dispatcher, would need a qualifier, or Dagger reports a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * AdRepository receives Dispatchers.IO through the dispatcher binding above, not by referring
     * to Dispatchers directly.
     */
    @Provides
    @Singleton
    fun provideAdRepository(
        @ApplicationContext context: Context,
        userRepository: UserRepository,
        authRepository: AuthRepository,
        ioDispatcher: CoroutineDispatcher,
        functions: FirebaseFunctions,
    ): AdRepository = AdRepository(context, userRepository, authRepository, ioDispatcher, functions)

    @Provides
    @Singleton
    fun provideFriendsCache(
        @ApplicationContext applicationContext: Context,
        gson: Gson,
    ): FriendsCache = FriendsCache(applicationContext, gson)

    @Provides
    @Singleton
    fun provideLeaderboardRepository(
        firestore: FirebaseFirestore,
    ): LeaderboardRepository {
        return LeaderboardRepository(firestore)
    }

    @Provides
    @Singleton
    fun provideDailyChallengeRepository(
        firestore: FirebaseFirestore,
    ): DailyChallengeRepository {
        return DailyChallengeRepository(firestore)
    }

    /**
     * Positional arguments follow the DailyChallengeManager constructor order.
     */
    @Provides
    @Singleton
    fun provideDailyChallengeManager(
        dailyChallengeRepository: DailyChallengeRepository,
        authRepository: AuthRepository,
        userRepository: UserRepository,
        achievementRepository: AchievementRepository,
        functions: FirebaseFunctions,
    ): DailyChallengeManager =
        DailyChallengeManager(
            dailyChallengeRepository,
            authRepository,
            userRepository,
            achievementRepository,
            functions,
        )

    /**
     * Here userRepository comes before authRepository, the reverse of the daily challenge
     * manager's order.
     */
    @Provides
    @Singleton
    fun provideDailySoloChallengeManager(
        userRepository: UserRepository,
        authRepository: AuthRepository,
        @ApplicationContext context: Context
    ): DailySoloChallengeManager = DailySoloChallengeManager(userRepository, authRepository, context)

    /**
     * Built with named arguments. Its ChallengeRepository is the ChallengeRepositoryImpl singleton
     * bound above.
     */
    @Provides
    @Singleton
    fun provideQuizBattleRepository(
        firestore: FirebaseFirestore,
        realtimeDatabase: FirebaseDatabase,
        matchmakingRepository: MatchmakingRepository,
        challengeRepository: ChallengeRepository,
        userRepository: UserRepository,
        botRepository: BotRepository,
        @ApplicationContext applicationContext: Context,
        gson: Gson,
    ): QuizBattleRepository =
        QuizBattleRepository(
            firestore = firestore,
            realtimeDatabase = realtimeDatabase,
            challengeRepository = challengeRepository,
            userRepository = userRepository,
            botRepository = botRepository,
            context = applicationContext,
            gson = gson,
        )

    @Provides
    @Singleton
    fun provideStoreRepository(firestore: FirebaseFirestore, functions: FirebaseFunctions): StoreRepository =
        StoreRepository(firestore, functions)

    @Provides
    @Singleton
    fun providePremiumRepository(firestore: FirebaseFirestore): PremiumRepository = PremiumRepository(firestore)

    @Provides
    @Singleton
    fun provideSoundManager(@ApplicationContext context: Context): SoundManager {
        return SoundManager(context)
    }

}
