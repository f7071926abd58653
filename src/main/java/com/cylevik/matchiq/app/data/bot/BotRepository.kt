/*
 * Creates fake opponent accounts in the Firestore users collection and hands them out for matches.
 * createBotAccount writes a generated User plus underscore-prefixed bot marker fields, and the
 * lookup methods query those markers by league and rebuild User objects through parseBot or the
 * same field mapping written inline. getBotForDifficulty keeps a shuffled batch per league group
 * as JSON in local storage with a read index, serving one bot per call and refetching once the
 * batch runs out. ensureBotCacheReady fills a separate in-memory map with a one-hour freshness
 * window. Bots handed out by getBotForDifficulty and the pool lookups get _botLastUsed bumped,
 * which cleanupOldBots uses to delete bots idle for seven days.
 */
package com.cylevik.matchiq.app.data.bot

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylevik.matchiq.app.data.local.getBotIndex
import com.cylevik.matchiq.app.data.local.getCachedBotJson
import com.cylevik.matchiq.app.data.local.saveBotIndex
import com.cylevik.matchiq.app.data.local.saveCachedBotJson
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * Holds no per-match state; the only shared state is the three concurrent maps below, keyed by a
 * league group such as "Bronze_Silver", plus the local-storage copies read and written through the
 * getCachedBotJson/saveBotIndex helpers.
 */
class BotRepository(
    private val firestore: FirebaseFirestore,
    internal val context: Context,
    private val gson: Gson
) {

    companion object {
        private const val TAG = "BotRepository"
        private const val USERS_COLLECTION = "users"
        /**
         * Age limit for cleanupOldBots, measured against _botLastUsed: 7 days is 604,800,000 ms.
         */
        private const val BOT_CLEANUP_DAYS = 7
    }

    // ✅ Bot cache
    private val botCache = ConcurrentHashMap<String, List<User>>()
    /**
     * Time a league group's list was last put into botCache; ensureBotCacheReady treats a missing
     * entry as 0, so an empty map always counts as stale.
     */
    private val cacheRefreshTimes = ConcurrentHashMap<String, Long>()
    /**
     * One hour, 3,600,000 ms; ensureBotCacheReady skips reloading while the entry is at most this
     * old.
     */
    private val CACHE_DURATION_MS = 60 * 60 * 1000L
    /**
     * Position of the last bot handed out from the stored batch of each league group; takes
     * precedence over the index kept in local storage, which is read only when this map has no
     * entry.
     */
    private val botCacheIndex = ConcurrentHashMap<String, Int>()

    // ══════════════════════════════════════════════════════════════
    // HELPERS
    // ══════════════════════════════════════════════════════════════

    private fun generateBotUserId(): String {
        // Produces "bot_" plus the first 16 hex characters of a hyphen-free UUID, 20 characters in
        // all, which isBotUserId recognises by its prefix.
        return "bot_${UUID.randomUUID().toString().replace("-", "").take(16)}"
    }

    private fun getRandomCountry(): String {
        // The weights add up to exactly 100, so with rand in 0..99 the loop always returns before
        // the final "IN" fallback is reached.
        val countries = listOf(
            "IN" to 80,
            "US" to 5,
            "GB" to 3,
            "AU" to 3,
            "PK" to 3,
            "BD" to 2,
            "LK" to 2,
            "NZ" to 1,
            "ZA" to 1
        )
        val rand = Random.nextInt(100)
        var cumulative = 0
        for ((country, weight) in countries) {
            cumulative += weight
            // Picks the first country whose running total exceeds rand: rand 84 passes IN at 80
            // and stops at US with 85, while rand 85 moves on to GB with 88.
            if (rand < cumulative) return country
        }
        return "IN"
    }

    private fun generateRandomBotIdOffset(): String {
        val chars = "0123456789abcdef"
        // Same shape as real bot ids ("bot_" plus 16 lowercase hex characters), so using it as a
        // lower bound on the document id starts the query at a random point inside the range of
        // bot documents.
        return "bot_" + (1..16).map { chars.random() }.joinToString("")
    }

    // ══════════════════════════════════════════════════════════════
    // 1. CREATE BOT ACCOUNT
    // ══════════════════════════════════════════════════════════════

    suspend fun createBotAccount(
        league: String,
        category: QuestionCategory
    ): Result<User> {
        return try {
            // The random id is also the Firestore document id, so bots can be found either by the
            // stored uid field or by document id.
            val botId = generateBotUserId()
            val botUsername = BotNamePool.getRandomBotUsername(category)
            val botProfile = BotStatsGenerator.generateBotProfile(league)

            // Account age of 3 to 12 months
            val accountAgeDays = Random.nextLong(3, 13) * 30L * 24 * 60 * 60 * 1000
            val createdAt = System.currentTimeMillis() - accountAgeDays
            val dailyLoginStreak = Random.nextInt(1, 30)
            // The upper bound is totalMatches / 10 with integer division, so a profile with 250
            // matches gets 0 to 24 perfect games.
            val perfectGames = Random.nextInt(0, botProfile.totalMatches / 10)

            val newBot = User(
                uid = botId,
                displayName = null,
                email = null,
                username = botUsername,
                avatar = botProfile.avatar,
                league = botProfile.league,
                level = botProfile.level,
                rank = 0,
                totalMatches = botProfile.totalMatches,
                totalWins = botProfile.totalWins,
                totalLosses = botProfile.totalLosses,
                totalScore = botProfile.totalScore,
                coins = botProfile.coins,
                xp = botProfile.xp,
                winStreak = Random.nextInt(0, 4),
                bestWinStreak = botProfile.bestWinStreak,
                country = getRandomCountry(),
                favoriteCategory = category.displayName,
                isOnline = true,
                createdAt = createdAt,
                lastLoginAt = System.currentTimeMillis(),
                profileMarkedComplete = true,
                dailyLoginStreak = dailyLoginStreak,
                perfectGames = perfectGames,
                achievements = emptyList(),
                friends = emptyList(),
                categoryMastery = emptyMap(),
                completedQuestions = emptyList(),
                fiftyFiftyBoosters = 0,
                twoXpBoosters = 0,
                hearts = 3,
                luckySpins = 0,
                gamesPlayedPerCategory = generateGamesPlayedPerCategory(category, botProfile.totalMatches)
            )

            val baseMap = toFirestoreMap(newBot)
            // Map addition keeps every user field and appends the bot markers; the queries below
            // filter on _isBotAccount and league, and cleanupOldBots on _botLastUsed.
            val dataToSave = baseMap + mapOf(
                "_isBotAccount" to true,
                "_botCreatedAt" to System.currentTimeMillis(),
                "_botLastUsed" to System.currentTimeMillis(),
                "_botLeague" to league,
                "_botCategory" to category.name
            )

            // set() overwrites any document with the same id; the User is returned only after the
            // write is acknowledged, and any failure becomes Result.failure.
            firestore.collection(USERS_COLLECTION).document(botId).set(dataToSave).await()
            Log.d(TAG, "✅ Created bot: $botUsername | ${botProfile.league} | Lv.${botProfile.level} | ${botProfile.winRate}% WR")
            Result.success(newBot)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to create bot", e)
            Result.failure(e)
        }
    }

    private fun generateGamesPlayedPerCategory(
        primaryCategory: QuestionCategory,
        totalGames: Int
    ): Map<String, Int> {
        // 60 percent of matches go to the chosen category, truncated, and the remainder to general
        // knowledge: 47 matches gives 28 and 19.
        val primaryGames = (totalGames * 0.6).toInt()
        val generalGames = totalGames - primaryGames
        return when (primaryCategory) {
            QuestionCategory.CRICKET -> mapOf("CRICKET" to primaryGames, "General Knowledge" to generalGames)
            QuestionCategory.FOOTBALL -> mapOf("FOOTBALL" to primaryGames, "General Knowledge" to generalGames)
            // A general-knowledge bot gets a single entry holding all its matches, since both
            // shares would land on the same key.
            QuestionCategory.GENERAL_KNOWLEDGE -> mapOf("General Knowledge" to totalGames)
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 2. GET BOT FOR DIFFICULTY
    // ══════════════════════════════════════════════════════════════

    suspend fun getBotForDifficulty(
        difficulty: QuestionDifficulty,
        category: QuestionCategory
    ): Result<User> {
        return try {
            val targetLeagues = when (difficulty) {
                QuestionDifficulty.EASY -> listOf("Bronze", "Silver")
                QuestionDifficulty.MEDIUM -> listOf("Gold", "Platinum")
                QuestionDifficulty.HARD -> listOf("Legend", "Master", "Grandmaster")
            }
            // Used both as the local-storage key and as the key in the in-memory maps, e.g.
            // "Legend_Master_Grandmaster" for HARD.
            val leagueKey = targetLeagues.joinToString("_")

            // ✅ 1. SharedPrefs cache check
            val cachedJson = getCachedBotJson(context, leagueKey)
            // Serving order comes from the stored batch: after a fresh fetch index 0 is returned
            // and saved, and later calls return 1, 2 and so on.
            if (!cachedJson.isNullOrEmpty()) {
                val type = object : TypeToken<List<User>>() {}.type
                val cached: List<User> = gson.fromJson(cachedJson, type)
                // An empty stored list skips straight to the server query without clearing
                // storage.
                if (cached.isNotEmpty()) {
                    botCache[leagueKey] = cached
                    cacheRefreshTimes[leagueKey] = System.currentTimeMillis()

                    val index = botCacheIndex[leagueKey]
                        ?: getBotIndex(context, leagueKey)
                    val nextIndex = index + 1

                    // With a batch of 10, a stored index of 8 serves bot 9; the next call computes
                    // 10, which is not below 10, so the batch is cleared and a new one fetched.
                    if (nextIndex < cached.size) {
                        // Cache se instant return — server call nahi
                        botCacheIndex[leagueKey] = nextIndex
                        // ✅ Index save in background
                        CoroutineScope(Dispatchers.IO).launch {
                            saveBotIndex(context, leagueKey, nextIndex)
                            markBotAsUsed(cached[nextIndex].uid)
                        }
                        Log.d(TAG, "⚡ Cache hit: bot $nextIndex/${cached.size} | league: $leagueKey")
                        return Result.success(cached[nextIndex])
                    } else {
                        // Batch khatam — clear and fall through to server
                        saveBotIndex(context, leagueKey, -1)
                        saveCachedBotJson(context, leagueKey, "")
                        botCacheIndex.remove(leagueKey)
                        Log.d(TAG, "♻️ Cache exhausted, fetching fresh batch")
                    }
                }
            }

            // ✅ 2. Server call — ek query mein saare bots
            val primaryLeague = targetLeagues.random()
            val randomOffsetId = generateRandomBotIdOffset()

            // Starting at a random document id varies which up-to-10 bots come back instead of
            // always the same first documents.
            var querySnapshot = firestore.collection(USERS_COLLECTION)
                .whereEqualTo("_isBotAccount", true)
                .whereEqualTo("league", primaryLeague)
                .whereGreaterThanOrEqualTo(FieldPath.documentId(), randomOffsetId)
                .limit(10)
                .get()
                .await()

            // An offset near the top of the id range can leave fewer than 5 matches; the retry
            // without an offset replaces the result only if it found anything, so a short
            // non-empty first result survives when the retry is empty.
            if (querySnapshot.size() < 5) {
                val fallbackSnapshot = firestore.collection(USERS_COLLECTION)
                    .whereEqualTo("_isBotAccount", true)
                    .whereEqualTo("league", primaryLeague)
                    .limit(10)
                    .get()
                    .await()
                if (!fallbackSnapshot.isEmpty) {
                    querySnapshot = fallbackSnapshot
                }
            }

            if (querySnapshot.documents.isEmpty()) {
                Log.e(TAG, "⚠️ Bot pool empty for league: $primaryLeague")
                return Result.failure(Exception("No bots available"))
            }

            // ✅ 3. Saare bots nikalo ek hi baar — sab DataStore mein
            val allBots = querySnapshot.documents.mapNotNull { doc ->
                doc.data?.let { parseBot(it) }
            }.shuffled()

            // ✅ 4. DataStore mein save
            saveCachedBotJson(context, leagueKey, gson.toJson(allBots))
            // Index 0 is saved because bot 0 is returned right away; the next call then starts at
            // index 1.
            saveBotIndex(context, leagueKey, 0)

            // ✅ 5. In-memory cache update
            botCache[leagueKey] = allBots
            cacheRefreshTimes[leagueKey] = System.currentTimeMillis()
            botCacheIndex[leagueKey] = 0

            // ✅ 6. Pehla bot return karo, baaki DataStore mein hain
            Log.d(TAG, "✅ Fetched ${allBots.size} bots for league: $leagueKey | returned bot 0")
            val firstBot = allBots[0]
            // update() is started here without await, so this call does not wait on the write.
            try {
                firestore.collection(USERS_COLLECTION).document(firstBot.uid)
                    .update("_botLastUsed", System.currentTimeMillis())
            } catch (_: Exception) {}

            Result.success(firstBot)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Error getting bot for difficulty", e)
            Result.failure(e)
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 3. GET RANDOM BOT FROM POOL
    // ══════════════════════════════════════════════════════════════

    suspend fun getRandomBotFromPool(
        league: String,
        category: QuestionCategory
    ): Result<User> {
        return try {
            // Returns one of up to 30 bots in the exact league, chosen at random from that page;
            // when the league has none it widens to neighbouring leagues.
            var querySnapshot = firestore.collection(USERS_COLLECTION)
                .whereEqualTo("_isBotAccount", true)
                .whereEqualTo("league", league)
                .limit(30)
                .get()
                .await()

            if (querySnapshot.documents.isEmpty()) {
                return getRandomBotFromAdjacentLeagues(league)
            }

            val doc = querySnapshot.documents.random()
            // A document with no data fails this call instead of producing a bot with default
            // fields.
            val data = doc.data ?: return Result.failure(Exception("Bot document is empty"))

            // Same field mapping and defaults as parseBot, except that gamesPlayedPerCategory is
            // not set here.
            val bot = User(
                uid = data["uid"] as? String ?: "",
                username = data["username"] as? String ?: "",
                displayName = data["displayName"] as? String,
                email = data["email"] as? String,
                avatar = data["avatar"] as? String ?: "avatar_1",
                coins = (data["coins"] as? Long)?.toInt() ?: 100,
                xp = (data["xp"] as? Long)?.toInt() ?: 0,
                level = (data["level"] as? Long)?.toInt() ?: 1,
                totalWins = (data["totalWins"] as? Long)?.toInt() ?: 0,
                totalLosses = (data["totalLosses"] as? Long)?.toInt() ?: 0,
                totalMatches = (data["totalMatches"] as? Long)?.toInt() ?: 0,
                totalScore = (data["totalScore"] as? Long)?.toInt() ?: 0,
                winStreak = (data["winStreak"] as? Long)?.toInt() ?: 0,
                bestWinStreak = (data["bestWinStreak"] as? Long)?.toInt() ?: 0,
                league = data["league"] as? String ?: "Bronze",
                country = data["country"] as? String ?: "IN",
                favoriteCategory = data["favoriteCategory"] as? String ?: "General Knowledge",
                isOnline = true,
                createdAt = (data["createdAt"] as? Long) ?: System.currentTimeMillis(),
                lastLoginAt = System.currentTimeMillis(),
                dailyLoginStreak = (data["dailyLoginStreak"] as? Long)?.toInt() ?: 0,
                profileMarkedComplete = true,
                perfectGames = (data["perfectGames"] as? Long)?.toInt() ?: 0
            )

            // Awaited, but markBotAsUsed swallows its own errors, so a failed stamp still returns
            // the bot.
            markBotAsUsed(bot.uid)
            Log.d(TAG, "✅ Random bot from pool: ${bot.uid}")
            Result.success(bot)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to get random bot from pool", e)
            Result.failure(e)
        }
    }

    private suspend fun getRandomBotFromAdjacentLeagues(league: String): Result<User> {
        return try {
            // Matching is on the upper-cased name, so "gold" and "Gold" both resolve; an unknown
            // league falls back to the three lowest leagues.
            val adjacentLeagues = when (league.uppercase()) {
                "BRONZE" -> listOf("Silver", "Gold")
                "SILVER" -> listOf("Bronze", "Gold", "Platinum")
                "GOLD" -> listOf("Silver", "Platinum", "Diamond")
                "PLATINUM" -> listOf("Gold", "Diamond", "Master")
                "DIAMOND" -> listOf("Platinum", "Master", "Grandmaster")
                "MASTER" -> listOf("Diamond", "Grandmaster", "Legend")
                "GRANDMASTER" -> listOf("Master", "Legend")
                "LEGEND" -> listOf("Grandmaster", "Master", "Diamond")
                else -> listOf("Bronze", "Silver", "Gold")
            }

            val snapshot = firestore.collection(USERS_COLLECTION)
                .whereEqualTo("_isBotAccount", true)
                .whereIn("league", adjacentLeagues.take(10))
                .limit(20)
                .get()
                .await()

            if (snapshot.documents.isEmpty()) {
                return Result.failure(Exception("Bot pool is empty - please create bots first"))
            }

            val doc = snapshot.documents.random()
            // Assumes the chosen document carries data; a null here throws and is turned into
            // Result.failure by the catch.
            val data = doc.data!!

            val bot = User(
                uid = data["uid"] as? String ?: "",
                username = data["username"] as? String ?: "",
                displayName = data["displayName"] as? String,
                email = data["email"] as? String,
                avatar = data["avatar"] as? String ?: "avatar_1",
                coins = (data["coins"] as? Long)?.toInt() ?: 100,
                xp = (data["xp"] as? Long)?.toInt() ?: 0,
                level = (data["level"] as? Long)?.toInt() ?: 1,
                totalWins = (data["totalWins"] as? Long)?.toInt() ?: 0,
                totalLosses = (data["totalLosses"] as? Long)?.toInt() ?: 0,
                totalMatches = (data["totalMatches"] as? Long)?.toInt() ?: 0,
                totalScore = (data["totalScore"] as? Long)?.toInt() ?: 0,
                winStreak = (data["winStreak"] as? Long)?.toInt() ?: 0,
                bestWinStreak = (data["bestWinStreak"] as? Long)?.toInt() ?: 0,
                league = data["league"] as? String ?: "Bronze",
                country = data["country"] as? String ?: "IN",
                favoriteCategory = data["favoriteCategory"] as? String ?: "General Knowledge",
                isOnline = true,
                createdAt = (data["createdAt"] as? Long) ?: System.currentTimeMillis(),
                lastLoginAt = System.currentTimeMillis(),
                dailyLoginStreak = (data["dailyLoginStreak"] as? Long)?.toInt() ?: 0,
                profileMarkedComplete = true,
                perfectGames = (data["perfectGames"] as? Long)?.toInt() ?: 0
            )

            markBotAsUsed(bot.uid)
            Result.success(bot)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ══════════════════════════════════════════════════════════════
    // 4. HELPER FUNCTIONS
    // ══════════════════════════════════════════════════════════════

    suspend fun getSingleRandomBotForCache(league: String): Result<User> {
        return try {
            val randomOffsetId = generateRandomBotIdOffset()
            // Same random-offset trick as getBotForDifficulty, but limited to one document and
            // without stamping _botLastUsed.
            var query = firestore.collection(USERS_COLLECTION)
                .whereEqualTo("league", league)
                .whereEqualTo("_isBotAccount", true)
                .whereGreaterThanOrEqualTo(FieldPath.documentId(), randomOffsetId)
                .limit(1)

            var snapshot = query.get().await()

            // An empty result means no bot id in this league sorts at or after the offset, so the
            // retry without an offset returns the lowest-id bot instead.
            if (snapshot.isEmpty) {
                snapshot = firestore.collection(USERS_COLLECTION)
                    .whereEqualTo("league", league)
                    .whereEqualTo("_isBotAccount", true)
                    .limit(1)
                    .get()
                    .await()
            }

            if (snapshot.isEmpty) {
                return Result.failure(Exception("No bot found for league: $league"))
            }

            val doc = snapshot.documents.first()
            // A document without data still yields a User, made entirely of parseBot defaults with
            // an empty uid.
            val data = doc.data ?: emptyMap()
            Result.success(parseBot(data))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Pool ek query mein load karo; index ko nahi chhedte
    suspend fun ensureBotCacheReady(
        difficulty: QuestionDifficulty,
        category: QuestionCategory,
        queueSize: Int = 5
    ): Result<Unit> {
        return try {
            // Same difficulty-to-league mapping and key as getBotForDifficulty, so both methods
            // refer to the same league group.
            val targetLeagues = when (difficulty) {
                QuestionDifficulty.EASY -> listOf("Bronze", "Silver")
                QuestionDifficulty.MEDIUM -> listOf("Gold", "Platinum")
                QuestionDifficulty.HARD -> listOf("Legend", "Master", "Grandmaster")
            }
            val leagueKey = targetLeagues.joinToString("_")
            val currentTime = System.currentTimeMillis()
            val lastRefresh = cacheRefreshTimes[leagueKey] ?: 0L
            val cacheAge = currentTime - lastRefresh

            val existingCache = botCache[leagueKey]
            // Reloads when the group has no list, fewer than 2 bots, or a list older than an hour;
            // a list loaded 59 minutes ago returns success immediately.
            if (existingCache != null && existingCache.size >= 2 && cacheAge <= CACHE_DURATION_MS) {
                Log.d(TAG, "✅ Bot cache OK: ${existingCache.size} bots")
                return Result.success(Unit)
            }

            // Unlike getBotForDifficulty, this queries every league in the group at once, up to 30
            // bots in total.
            val pool = firestore.collection(USERS_COLLECTION)
                .whereEqualTo("_isBotAccount", true)
                .whereIn("league", targetLeagues.take(10))
                .limit(30)
                .get()
                .await()
                .documents

            // An empty result keeps any previous list and its timestamp and still reports success.
            if (pool.isNotEmpty()) {
                val newBots = pool.mapNotNull { doc -> doc.data?.let { parseBot(it) } }
                botCache[leagueKey] = newBots
                cacheRefreshTimes[leagueKey] = currentTime
                // Only botCache and its timestamp change; the read index and the batch kept in
                // local storage are left as they were.
                Log.d(TAG, "✅ Cache loaded: ${newBots.size} bots (index rehne diya, fresh random)")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Cache refresh failed", e)
            Result.failure(e)
        }
    }

    /**
     * Firestore hands back integral numbers as Long, hence as? Long followed by toInt(); a value
     * of any other type, or a missing key, falls back to the default shown beside it.
     */
    private fun parseBot(data: Map<String, Any?>): User {
        return User(
            uid = data["uid"] as? String ?: "",
            username = data["username"] as? String ?: "",
            displayName = data["displayName"] as? String,
            email = data["email"] as? String,
            avatar = data["avatar"] as? String ?: "avatar_1",
            coins = (data["coins"] as? Long)?.toInt() ?: 100,
            xp = (data["xp"] as? Long)?.toInt() ?: 0,
            level = (data["level"] as? Long)?.toInt() ?: 1,
            totalWins = (data["totalWins"] as? Long)?.toInt() ?: 0,
            totalLosses = (data["totalLosses"] as? Long)?.toInt() ?: 0,
            totalMatches = (data["totalMatches"] as? Long)?.toInt() ?: 0,
            totalScore = (data["totalScore"] as? Long)?.toInt() ?: 0,
            winStreak = (data["winStreak"] as? Long)?.toInt() ?: 0,
            bestWinStreak = (data["bestWinStreak"] as? Long)?.toInt() ?: 0,
            league = data["league"] as? String ?: "Bronze",
            country = data["country"] as? String ?: "IN",
            favoriteCategory = data["favoriteCategory"] as? String ?: "General Knowledge",
            isOnline = true,
            createdAt = (data["createdAt"] as? Long) ?: System.currentTimeMillis(),
            lastLoginAt = System.currentTimeMillis(),
            dailyLoginStreak = (data["dailyLoginStreak"] as? Long)?.toInt() ?: 0,
            profileMarkedComplete = true,
            perfectGames = (data["perfectGames"] as? Long)?.toInt() ?: 0,
            gamesPlayedPerCategory = (data["gamesPlayedPerCategory"] as? Map<*, *>)
                ?.entries?.associate { "${it.key}" to ((it.value as? Long)?.toInt() ?: 0) }
                ?: emptyMap()
        )
    }

    /**
     * Awaits the write but discards any exception, so callers never fail because of the timestamp.
     */
    suspend fun markBotAsUsed(botId: String) {
        try {
            firestore.collection(USERS_COLLECTION).document(botId)
                .update("_botLastUsed", System.currentTimeMillis())
                .await()
        } catch (e: Exception) { }
    }

    fun isBotUserId(userId: String): Boolean {
        // Matches ids from both generators here since both use the "bot_" prefix; any other id
        // with that prefix also counts.
        return userId.startsWith("bot_")
    }

    /**
     * Counts by fetching every bot document; a failed query returns 0, the same as an empty pool.
     */
    suspend fun getBotCount(): Int {
        return try {
            firestore.collection(USERS_COLLECTION)
                .whereEqualTo("_isBotAccount", true).get().await().size()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Writes the fields that parseBot reads back under the same names, plus rank, booster counts,
     * hearts and list fields that parseBot does not read.
     */
    private fun toFirestoreMap(user: User): Map<String, Any?> {
        return mapOf(
            "uid" to user.uid,
            "username" to user.username,
            "displayName" to user.displayName,
            "email" to user.email,
            "avatar" to user.avatar,
            "coins" to user.coins,
            "xp" to user.xp,
            "level" to user.level,
            "totalWins" to user.totalWins,
            "totalLosses" to user.totalLosses,
            "totalMatches" to user.totalMatches,
            "totalScore" to user.totalScore,
            "winStreak" to user.winStreak,
            "bestWinStreak" to user.bestWinStreak,
            "league" to user.league,
            "rank" to user.rank,
            "country" to user.country,
            "favoriteCategory" to user.favoriteCategory,
            "isOnline" to user.isOnline,
            "createdAt" to user.createdAt,
            "lastLoginAt" to user.lastLoginAt,
            "profileMarkedComplete" to user.profileMarkedComplete,
            "dailyLoginStreak" to user.dailyLoginStreak,
            "perfectGames" to user.perfectGames,
            "achievements" to user.achievements,
            "friends" to user.friends,
            "categoryMastery" to user.categoryMastery,
            "completedQuestions" to user.completedQuestions,
            "gamesPlayedPerCategory" to user.gamesPlayedPerCategory,
            "fiftyFiftyBoosters" to user.fiftyFiftyBoosters,
            "twoXpBoosters" to user.twoXpBoosters,
            "hearts" to user.hearts,
            "luckySpins" to user.luckySpins
        )
    }

    suspend fun cleanupOldBots(): Int {
        return try {
            // A bot last stamped more than 604,800,000 ms ago is selected; Firestore range filters
            // leave out documents that lack _botLastUsed entirely.
            val cutoffDate = System.currentTimeMillis() -
                (BOT_CLEANUP_DAYS * 24L * 60 * 60 * 1000)
            val snapshot = firestore.collection(USERS_COLLECTION)
                .whereEqualTo("_isBotAccount", true)
                .whereLessThan("_botLastUsed", cutoffDate)
                .get().await()

            var deletedCount = 0
            // Deletes one at a time, awaiting each; if a delete throws, the catch returns 0 even
            // though the documents removed before it stay deleted.
            for (doc in snapshot.documents) {
                doc.reference.delete().await()
                deletedCount++
            }
            deletedCount
        } catch (e: Exception) {
            0
        }
    }
}
