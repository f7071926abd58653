package com.cylevik.matchiq.app

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.cylevik.matchiq.app.data.bot.BotRepository
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.local.clearQuestionAndBotCaches
import com.cylevik.matchiq.app.data.local.isHapticFeedbackEnabledFlow
import com.cylevik.matchiq.app.data.local.isSoundEnabledFlow
import com.cylevik.matchiq.app.data.local.saveCachedDifficulty
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.util.NotificationChannelManager
import com.cylevik.matchiq.app.util.SoundManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltAndroidApp
class QuestionsApplication : Hilt_QuestionsApplication(), ViewModelStoreOwner, Configuration.Provider {

    // Create our own ViewModelStore for the Application
    override val viewModelStore: ViewModelStore = ViewModelStore()

    // Inject the ready HiltWorkerFactory
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    // Inject UserRepository for user data access
    @Inject
    lateinit var userRepository: UserRepository

    // Inject BotRepository for prewarming opponent system
    @Inject
    lateinit var botRepository: BotRepository

    // Inject QuizBattleRepository for question prewarming
    @Inject
    lateinit var quizBattleRepository: QuizBattleRepository

    // Inject NotificationChannelManager for creating notification channels
    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    // Inject SoundManager for automatic initialization
    @Inject
    lateinit var soundManager: SoundManager

    // Application-level coroutine scope for background tasks
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The factory is the injected lateinit field, so WorkManager must not request this
     * configuration before super.onCreate() has run.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(android.util.Log.ERROR)
            .build()

    @RequiresApi(Build.VERSION_CODES.S)
    override fun onCreate() {
        // Hilt injects the lateinit fields during super.onCreate(), so it must run before any of
        // them is read below.
        super.onCreate()

        // Create notification channels
        notificationChannelManager.createNotificationChannels()

        // Initialize Firebase
        FirebaseApp.initializeApp(this)
        // Initialize App Check
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        // This needs the default FirebaseApp, which is why it comes after initializeApp.
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )

        // Initialize SoundManager to enable loading sound effects
        soundManager

        // Load user's preferences for sound and haptic feedback
        initializeSettings()

        // Handle app updates and clear caches if needed
        val updateJob = applicationScope.launch {
            // The prewarm launch below waits for this job to finish. The scope's SupervisorJob keeps
            // a failure in one launch from cancelling the other.
            handleAppUpdate()
        }

        applicationScope.launch {
            // This short delay lets onCreate finish before network and cache work starts.
            delay(500) // Very quick initial delay
            updateJob.join()
            prewarmMostPlayedCategory()
        }
    }

    /**
     * Handle app updates by clearing caches when version changes
     * This ensures users get fresh data after updates
     */
    private suspend fun handleAppUpdate() {
        try {
            val currentVersionCode = BuildConfig.VERSION_CODE
            val prefs = getSharedPreferences("app_version", MODE_PRIVATE)
            val lastVersionCode = prefs.getInt("version_code", 0)

            // On first install the stored code defaults to 0, so caches are cleared then too. A
            // downgrade or an unchanged version clears nothing. If the clear throws, the new code
            // is not saved and the clear is retried on the next launch.
            if (currentVersionCode > lastVersionCode) {
                clearQuestionAndBotCaches(this)

                // Save current version
                prefs.edit().putInt("version_code", currentVersionCode).apply()
            }
        } catch (e: Exception) {
            // Update handling is best-effort
        }
    }

    /**
     * Initialize user settings on app startup
     */
    private fun initializeSettings() {
        applicationScope.launch {
            try {
                // Read user preferences and initialize AppSettings
                val isSoundEnabled = isSoundEnabledFlow(this@QuestionsApplication).first()
                val isHapticEnabled = isHapticFeedbackEnabledFlow(this@QuestionsApplication).first()
                
                AppSettings.updateSoundState(isSoundEnabled)
                AppSettings.updateHapticState(isHapticEnabled)
            } catch (e: Exception) {
                // Keep default settings if preferences cannot be read
            }
        }
    }

    /**
     * Lazy prewarm alternate categories in the background after delay.
     */
    private fun lazyPrewarmAlternateCategory(user: User, primaryCategory: QuestionCategory, primaryDifficulty: QuestionDifficulty) {
        applicationScope.launch {
            try {
                // Wait before prewarming the secondary category
                delay(3000)
                
                // Find the second most played category
                val allCategories = listOf(
                    QuestionCategory.CRICKET,
                    QuestionCategory.FOOTBALL,
                    QuestionCategory.GENERAL_KNOWLEDGE
                ).filter { it != primaryCategory }
                
                // Categories missing from the map count as 0, and on a tie maxByOrNull keeps the
                // earlier list entry. For example, with primary CRICKET and {FOOTBALL: 4},
                // FOOTBALL is chosen, while with all zeros the first remaining category wins. The
                // filter removes at most one of three distinct entries, so the list is never
                // empty.
                val secondMostPlayed = allCategories.maxByOrNull { category ->
                    user.gamesPlayedPerCategory[category.name] ?: 0
                } ?: QuestionCategory.CRICKET // Default to CRICKET if no category remains
                
                val secondDifficulty = user.getFinalBattleDifficulty(secondMostPlayed)
                
                // Quick prewarm secondary category
                coroutineScope {
                    // Each launch catches its own exception so that a failing bot lookup does not
                    // cancel the sibling cache prewarm inside coroutineScope.
                    launch {
                        try {
                            botRepository.getBotForDifficulty(secondDifficulty, secondMostPlayed)
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    launch {
                        try {
                            quizBattleRepository.prewarmQuestionCache(secondMostPlayed, secondDifficulty, 5)
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                }
                
            } catch (e: Exception) {
                // Secondary prewarming is best-effort
            }
        }
    }

    /**
     * Prewarm cricket and football with the provided difficulties.
     */
    private suspend fun prewarmBothCategoriesWithDifficulties(
        cricketDifficulty: QuestionDifficulty,
        footballDifficulty: QuestionDifficulty
    ) {
        // This suspends until all four launches finish. Their individual catches keep one failure
        // from cancelling the rest.
        coroutineScope {
            launch {
                try {
                    botRepository.getBotForDifficulty(cricketDifficulty, QuestionCategory.CRICKET)
                } catch (e: Exception) {
                    // Prewarming is best-effort
                }
            }
            launch {
                try {
                    quizBattleRepository.prewarmQuestionCache(QuestionCategory.CRICKET, cricketDifficulty, 5)
                } catch (e: Exception) {
                    // Prewarming is best-effort
                }
            }
            launch {
                try {
                    botRepository.getBotForDifficulty(footballDifficulty, QuestionCategory.FOOTBALL)
                } catch (e: Exception) {
                    // Prewarming is best-effort
                }
            }
            launch {
                try {
                    quizBattleRepository.prewarmQuestionCache(QuestionCategory.FOOTBALL, footballDifficulty, 5)
                } catch (e: Exception) {
                    // Prewarming is best-effort
                }
            }
        }
    }

    /**
     * Default prewarming when no user is available
     */
    private suspend fun prewarmDefaults() {
        // Unlike the other prewarm helpers, these launches have no catch of their own. A failure
        // in one cancels its sibling and surfaces in the outer catch.
        try {
            coroutineScope {
                launch {
                    botRepository.getBotForDifficulty(QuestionDifficulty.MEDIUM, QuestionCategory.CRICKET)
                }
                launch {
                    quizBattleRepository.prewarmQuestionCache(QuestionCategory.CRICKET, QuestionDifficulty.MEDIUM, 5)
                }
            }
        } catch (e: Exception) {
            // Default prewarming is best-effort
        }
    }
    
    /**
     * Prewarm bot and questions for the user's most played category
     */
    private suspend fun prewarmMostPlayedCategory() {
        try {
            val prewarmStartTime = System.currentTimeMillis()
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            
            if (currentUser == null) {
                prewarmDefaults()
                return
            }
            
            // getOrNull turns a failed fetch into null, so a fetch error falls back to the
            // defaults just like a missing user.
            val user = userRepository.getUser(currentUser.uid).getOrNull()
            
            if (user == null) {
                prewarmDefaults()
                return
            }
            
            // Find most played category
            val mostPlayedCategory = user.getMostPlayedCategory()
            val botDifficulty = user.getFinalBattleDifficulty(mostPlayedCategory)
            val gamesPlayed = user.gamesPlayedPerCategory[mostPlayedCategory.name]
            
            // Save difficulty
            saveCachedDifficulty(this, botDifficulty.name)
            
            // Prewarm primary category
            coroutineScope {
                launch {
                    try {
                        botRepository.getBotForDifficulty(botDifficulty, mostPlayedCategory)
                    } catch (e: Exception) {
                        // Prewarming is best-effort
                    }
                }
                launch {
                    try {
                        quizBattleRepository.prewarmQuestionCache(mostPlayedCategory, botDifficulty, 5)
                    } catch (e: Exception) {
                        // Prewarming is best-effort
                    }
                }
            }
            
            val prewarmElapsed = System.currentTimeMillis() - prewarmStartTime
            
            // Lazy prewarm secondary category
            lazyPrewarmAlternateCategory(user, mostPlayedCategory, botDifficulty)
            
        } catch (e: Exception) {
            // Prewarming is best-effort
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated processes, so on devices this clear does not
        // run.
        viewModelStore.clear()
    }
}
