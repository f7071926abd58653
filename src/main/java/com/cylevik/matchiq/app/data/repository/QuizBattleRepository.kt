package com.cylevik.matchiq.app.data.repository

import android.content.Context
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.cylevik.matchiq.app.data.bot.BotRepository
import com.cylevik.matchiq.app.data.local.getCachedQuestionsJson
import com.cylevik.matchiq.app.data.model.BattleHistorySummary
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.model.BattleQuestion
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.EmoteMessage
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.QuizBattle
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.toBattleQuestion
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Live battles sit in the Realtime Database under live_battles/{battleId}; once a battle ends its
 * record is kept in Firestore under quiz_battles/{battleId}, which is where match history reads
 * from. Questions come from the Firestore questions collection through a per category/difficulty
 * cache that is also kept on disk.
 */
class QuizBattleRepository(
    private val firestore: FirebaseFirestore,
    internal val realtimeDatabase: FirebaseDatabase,
    private val challengeRepository: ChallengeRepository,
    internal val userRepository: UserRepository,
    private val botRepository: BotRepository,
    internal val context: Context,
    internal val gson: Gson
) {

    internal val liveBattlesRef: DatabaseReference = realtimeDatabase.getReference("live_battles")
    internal val battlesCollection: CollectionReference = firestore.collection("quiz_battles")

    private companion object {
        const val TAG = "QuizBattleRepo"
        const val QUESTIONS_PER_BATTLE = 5
        const val TIME_PER_QUESTION_MS = 15_000L
        // The bot session waits up to 15 s (30 x 500 ms) for player 1 to create the battle.
        const val BOT_SESSION_MAX_RETRIES = 30
        const val BOT_SESSION_RETRY_DELAY_MS = 500L
    }

    // ------------------ Question cache ------------------

    /**
     * Fills the in-memory cache for this category and difficulty with at least [count] questions,
     * first from the disk cache and then from Firestore.
     */
    suspend fun prewarmQuestionCache(
        category: QuestionCategory,
        difficulty: QuestionDifficulty,
        count: Int
    ) {
        val key = Pair(category, difficulty)
        val queue = questionCache.getOrPut(key) { ConcurrentLinkedQueue() }
        if (queue.size >= count) return

        val cachedJson = getCachedQuestionsJson(context, "${category.name}_${difficulty.name}")
        if (cachedJson != null) {
            val cached: List<Question> = try {
                gson.fromJson(cachedJson, PrewarmQuestionCacheType().type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val queueIds = queue.map { it.id }.toSet()
            queue.addAll(cached.filter { it.id !in queueIds })
        }
        if (queue.size >= count) return

        val fetched = fetchRandomQuestionsFromFirestore(category, difficulty, count).getOrNull().orEmpty()
        val queueIds = queue.map { it.id }.toSet()
        queue.addAll(fetched.filter { it.id !in queueIds })
        updateDiskCache(queue, category, difficulty)
    }

    /**
     * Tops up the cache for this category and difficulty unless it already holds [targetSize]
     * questions or a refill for it is already running.
     */
    suspend fun refillQuestionCache(
        category: QuestionCategory,
        difficulty: QuestionDifficulty,
        isBackground: Boolean = false,
        targetSize: Int = 20
    ) {
        val key = Pair(category, difficulty)
        if ((questionCache[key]?.size ?: 0) >= targetSize) return
        if (isCacheFilling.putIfAbsent(key, true) != null) return
        refillCacheEntry(key, isBackground, category, difficulty)
    }

    /**
     * Fetches up to [count] active questions starting at a random 'rand' value, wrapping around to
     * the start of the range when too few lie above it.
     */
    suspend fun fetchRandomQuestionsFromFirestore(
        category: QuestionCategory,
        difficulty: QuestionDifficulty,
        count: Int
    ): Result<List<Question>> = try {
        val rand = Math.random()
        val questionsQuery = firestore.collection("questions")
            .whereEqualTo("active", true)
            .whereEqualTo("category", category.name)
            .whereEqualTo("difficulty", difficulty.name)

        val list = mutableListOf<Question>()
        list.addAll(
            questionsQuery.whereGreaterThanOrEqualTo("rand", rand)
                .orderBy("rand")
                .limit(count.toLong())
                .get()
                .await()
                .toObjects(Question::class.java)
        )
        if (list.size < count) {
            list.addAll(
                questionsQuery.whereLessThan("rand", rand)
                    .orderBy("rand")
                    .limit((count - list.size).toLong())
                    .get()
                    .await()
                    .toObjects(Question::class.java)
            )
        }
        Result.success(list.shuffled())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Takes the battle's questions from the cache, fetching from Firestore when it runs short, and
     * starts a background refill for the next battle.
     */
    private suspend fun takeBattleQuestions(
        category: QuestionCategory,
        difficulty: QuestionDifficulty
    ): List<BattleQuestion> {
        val queue = questionCache.getOrPut(Pair(category, difficulty)) { ConcurrentLinkedQueue() }
        val picked = mutableListOf<Question>()
        while (picked.size < QUESTIONS_PER_BATTLE) {
            picked += queue.poll() ?: break
        }
        if (picked.size < QUESTIONS_PER_BATTLE) {
            val pickedIds = picked.map { it.id }.toSet()
            picked += fetchRandomQuestionsFromFirestore(category, difficulty, QUESTIONS_PER_BATTLE * 2)
                .getOrNull().orEmpty()
                .filter { it.id !in pickedIds }
                .distinctBy { it.id }
                .take(QUESTIONS_PER_BATTLE - picked.size)
        }
        // The questions taken out are dropped from the disk copy too, so they are not served again
        try {
            updateDiskCache(queue, category, difficulty)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to update the question disk cache: ${e.message}")
        }
        cacheScope.smartRefillCaches(this, category, difficulty)
        return picked.map { it.toBattleQuestion() }
    }

    // ------------------ Live battle ------------------

    /**
     * Creates the battle with player 1 and its questions. A battle already stored under this id is
     * kept as it is and counts as created.
     */
    suspend fun createBattle(
        battleId: String,
        player1Id: String,
        player1UserName: String,
        player1Avatar: String,
        contestType: QuestionCategory,
        difficulty: QuestionDifficulty,
        entryFee: Int,
        battleMode: BattleMode = BattleMode.ONLINE_RANDOM
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val battleRef = liveBattlesRef.child(battleId)
            if (battleRef.get().await().exists()) return@withContext Result.success(Unit)

            val questions = takeBattleQuestions(contestType, difficulty)
            if (questions.isEmpty()) {
                return@withContext Result.failure(
                    Exception("No questions available for ${contestType.name} ${difficulty.name}")
                )
            }
            val isPremium = userRepository.getUser(player1Id).getOrNull()?.isPremium ?: false

            val battle = QuizBattle(
                id = battleId,
                player1Id = player1Id,
                player1Username = player1UserName,
                player1Avatar = player1Avatar,
                player1IsPremium = isPremium,
                status = BattleStatus.WAITING,
                questions = questions,
                initialized = true,
                entryFee = entryFee,
                category = contestType,
                difficulty = difficulty,
                createdAt = System.currentTimeMillis(),
                timePerQuestion = TIME_PER_QUESTION_MS,
                battleMode = battleMode
            )

            val written = CompletableDeferred<Boolean>()
            battleRef.runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    // Never overwrite a battle the other side has already written
                    if (currentData.value != null) return Transaction.abort()
                    currentData.value = battle
                    return Transaction.success(currentData)
                }

                override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                    if (error != null) written.completeExceptionally(error.toException()) else written.complete(committed)
                }
            })
            if (written.await()) {
                setupOnDisconnect(battleRef, isPlayer1 = true, battleId = battleId)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Seats player 2 and starts the first question. Fails when the battle does not exist or
     * another player already holds the second seat.
     */
    suspend fun joinBattle(
        battleId: String,
        player2Id: String,
        player2UserName: String,
        player2Avatar: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val battleRef = liveBattlesRef.child(battleId)
            val isPremium = userRepository.getUser(player2Id).getOrNull()?.isPremium ?: false

            val joined = CompletableDeferred<Boolean>()
            battleRef.runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    // No local copy yet: commit the empty value so the server replies with the real battle
                    val battle = currentData.getValue(QuizBattle::class.java) ?: return Transaction.success(currentData)
                    if (battle.player2Id.isNotBlank() && battle.player2Id != player2Id) return Transaction.abort()

                    currentData.child("player2Id").value = player2Id
                    currentData.child("player2Username").value = player2UserName
                    currentData.child("player2Avatar").value = player2Avatar
                    currentData.child("player2IsPremium").value = isPremium
                    // A repeated join leaves a battle that is already running as it is
                    if (battle.status == BattleStatus.WAITING) {
                        currentData.child("status").value = BattleStatus.QUESTION_ACTIVE.name
                        currentData.child("currentQuestionIndex").value = 0
                        currentData.child("startedAt").value = System.currentTimeMillis()
                        currentData.child("questionStartTime").value = ServerValue.TIMESTAMP
                    }
                    return Transaction.success(currentData)
                }

                override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                    if (error != null) joined.completeExceptionally(error.toException()) else joined.complete(committed && currentData?.exists() == true)
                }
            })

            if (joined.await()) {
                setupOnDisconnect(battleRef, isPlayer1 = false, battleId = battleId)
                Result.success(Unit)
            } else {
                Result.failure(Exception("Battle $battleId not found or already full"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Null when the battle does not exist or cannot be read.
     */
    suspend fun getBattleById(battleId: String): QuizBattle? = try {
        liveBattlesRef.child(battleId).get().await().getValue(QuizBattle::class.java)
    } catch (e: Exception) {
        Log.e(TAG, "Failed to read battle $battleId: ${e.message}")
        null
    }

    /**
     * Seats the bot as player 2. Player 1's battle screen creates the battle; when it has not done
     * so within 15 s the battle is created here with the user as player 1.
     */
    suspend fun startBotMatchSession(
        matchId: String,
        currentUser: User,
        bot: User,
        category: QuestionCategory = currentUser.getMostPlayedCategory(),
        difficulty: QuestionDifficulty = currentUser.getFinalBattleDifficulty(category),
        entryFee: Int = 10
    ): Result<Unit> {
        var battle = getBattleById(matchId)
        var retries = 0
        while ((battle == null || battle.questions.isEmpty()) && retries < BOT_SESSION_MAX_RETRIES) {
            delay(BOT_SESSION_RETRY_DELAY_MS)
            battle = getBattleById(matchId)
            retries++
        }
        if (battle == null || battle.questions.isEmpty()) {
            val created = createBattle(
                battleId = matchId,
                player1Id = currentUser.uid,
                player1UserName = currentUser.username,
                player1Avatar = currentUser.avatar,
                contestType = category,
                difficulty = difficulty,
                entryFee = entryFee,
                battleMode = BattleMode.ONLINE_RANDOM
            )
            if (created.isFailure) return created
        }
        return joinBattle(
            battleId = matchId,
            player2Id = bot.uid,
            player2UserName = bot.username,
            player2Avatar = bot.avatar
        )
    }

    /**
     * Records one answer through SubmitAnswerTransactionHandler. Once both players have answered
     * the question it is closed, so the battle can move on. Returns whether the answer was taken.
     */
    suspend fun submitAnswer(
        battleId: String,
        playerId: String,
        questionId: String,
        selectedAnswerIndex: Int,
        timeToAnswer: Long
    ): Boolean {
        val committed = suspendCoroutine { continuation ->
            liveBattlesRef.child(battleId).runTransaction(
                SubmitAnswerTransactionHandler(playerId, questionId, selectedAnswerIndex, timeToAnswer, continuation)
            )
        }
        if (committed) {
            val battle = getBattleById(battleId)
            if (battle != null && battle.player1Answers.containsKey(questionId) && battle.player2Answers.containsKey(questionId)) {
                markQuestionAnswered(battleId, questionId)
            }
        }
        return committed
    }

    /**
     * Moves the current question from QUESTION_ACTIVE to QUESTION_ANSWERED, when both players have
     * answered or its time has run out. Returns false if another caller closed it first.
     */
    suspend fun markQuestionAnswered(battleId: String, questionId: String): Boolean {
        val closed = CompletableDeferred<Boolean>()
        liveBattlesRef.child(battleId).runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                val battle = currentData.getValue(QuizBattle::class.java) ?: return Transaction.success(currentData)
                if (battle.status != BattleStatus.QUESTION_ACTIVE) return Transaction.abort()
                if (battle.questions.getOrNull(battle.currentQuestionIndex)?.id != questionId) return Transaction.abort()
                currentData.child("status").value = BattleStatus.QUESTION_ANSWERED.name
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                closed.complete(error == null && committed && currentData?.exists() == true)
            }
        })
        return closed.await()
    }

    /**
     * Moves an answered battle to its next question, or completes it after the last one.
     */
    suspend fun advanceToNextQuestion(battleId: String) {
        suspendCoroutine { continuation ->
            liveBattlesRef.child(battleId).runTransaction(QuizBattleAdvanceTransactionHandler(continuation))
        }
    }

    /**
     * True for exactly one caller per user and battle, so rewards are applied once.
     */
    suspend fun markRewardsApplied(battleId: String, userId: String): Boolean =
        suspendCoroutine { continuation ->
            liveBattlesRef.child(battleId).child("rewardsApplied").child(userId)
                .runTransaction(MarkRewardsAppliedHandler(continuation))
        }

    /**
     * Drops the disconnect marks set up for this battle, so leaving after it ends is not reported.
     */
    suspend fun cancelPresenceOnDisconnect(battleId: String) {
        try {
            liveBattlesRef.child(battleId).onDisconnect().cancel().await()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to cancel disconnect hooks for $battleId: ${e.message}")
        }
    }

    // ------------------ Emotes ------------------

    fun listenToEmotes(battleId: String): Flow<List<EmoteMessage>> = callbackFlow {
        listenToEmotes(this@QuizBattleRepository, battleId)
    }

    suspend fun sendEmote(battleId: String, emote: EmoteMessage): Result<Unit> = try {
        val emoteRef = liveBattlesRef.child(battleId).child("emotes").push()
        emoteRef.setValue(emote.copy(id = emoteRef.key ?: emote.id).toMap()).await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ------------------ History ------------------

    /**
     * Writes the finished battle to quiz_battles, the record match history reads. Both players may
     * call this; they write the same record.
     */
    suspend fun finalizeBattleInFirestore(battleId: String) {
        try {
            val battle = getBattleById(battleId) ?: return
            val winnerId = battle.winnerId.ifBlank {
                when {
                    battle.player1Score > battle.player2Score -> battle.player1Id
                    battle.player2Score > battle.player1Score -> battle.player2Id
                    else -> "draw"
                }
            }
            val record = mapOf(
                "id" to battleId,
                "status" to BattleStatus.COMPLETED.name,
                "player1Id" to battle.player1Id,
                "player1Username" to battle.player1Username,
                "player1Avatar" to battle.player1Avatar,
                "player1IsPremium" to battle.player1IsPremium,
                "player2Id" to battle.player2Id,
                "player2Username" to battle.player2Username,
                "player2Avatar" to battle.player2Avatar,
                "player2IsPremium" to battle.player2IsPremium,
                "category" to battle.category.name,
                "difficulty" to battle.difficulty.name,
                "battleMode" to battle.battleMode.name,
                "entryFee" to battle.entryFee,
                "createdAt" to battle.createdAt,
                "startedAt" to battle.startedAt,
                "completedAt" to (battle.completedAt.takeIf { it > 0L } ?: System.currentTimeMillis()),
                "totalQuestions" to battle.questions.size,
                "questions" to battle.questions,
                "player1Answers" to battle.player1Answers,
                "player2Answers" to battle.player2Answers,
                "player1Score" to battle.player1Score,
                "player2Score" to battle.player2Score,
                "player1Correct" to battle.player1Answers.values.count { it.correct },
                "player2Correct" to battle.player2Answers.values.count { it.correct },
                "winnerId" to winnerId,
                "participants" to listOf(battle.player1Id, battle.player2Id)
            )
            battlesCollection.document(battleId).set(record).await()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to finalize battle $battleId: ${e.message}", e)
        }
    }

    /**
     * The user's newest completed battles, from either seat, newest first.
     */
    fun observeUserMatchHistory(userId: String, limit: Int = 15): Flow<List<BattleHistorySummary>> = callbackFlow {
        observeUserMatchHistory(this@QuizBattleRepository, userId, limit)
    }
}
