/*
 * Builds the match-history screen state for the signed-in user from the Firestore "quiz_battles"
 * collection, an on-device MatchHistoryCache and the user and friends repositories. On creation it
 * either serves cached cards or fetches the first page, then opens a snapshot listener that merges
 * newly completed matches. fetchMatches and handleNewMatch both turn raw battle maps into
 * MatchHistoryItem through docToUiItem, then split each item into a summary card and per-match
 * question and answer data. They merge the results into the single _ui state, capped at
 * TOTAL_MATCH_LIMIT cards, and write them back to the cache. Unlock and premium state is keyed by
 * the Int hash of each match document id.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.cylevik.matchiq.app.data.local.MatchHistoryCache
import com.cylevik.matchiq.app.data.model.BattleAnswer
import com.cylevik.matchiq.app.data.model.BattleQuestion
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.data.model.MatchDetailedData
import com.cylevik.matchiq.app.data.model.MatchHistoryCard
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.data.repository.FriendsRepository
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryItem
import com.cylevik.matchiq.app.ui.screen.history.Opponent
import com.cylevik.matchiq.app.ui.screen.history.Player
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Every public action reads auth.currentUser and silently returns when nobody is signed in.
 */
class MatchHistoryViewModel(
    private val userRepository: UserRepository,
    private val firestore: FirebaseFirestore,
    private val friendsRepository: FriendsRepository,
    private val quizBattleRepository: QuizBattleRepository,
    private val matchHistoryCache: MatchHistoryCache
) : ViewModel() {

    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Single source of truth for the screen; every method replaces it with a copy rather than
     * mutating fields.
     */
    private val _ui = MutableStateFlow(MatchHistoryUi())
    val ui: StateFlow<MatchHistoryUi> = _ui.asStateFlow()

    /**
     * Firestore pagination cursor: the last document of the most recent page, passed to startAfter
     * when loading more.
     */
    private var lastP1Doc: DocumentSnapshot? = null
    private var lastP2Doc: DocumentSnapshot? = null

    private var hasMoreP1 = true
    private var hasMoreP2 = true

    /**
     * Holds Int ids produced by String.hashCode() of match document ids, the same values
     * docToUiItem stores in MatchHistoryItem.id.
     */
    private val _unlockedMatchIds = MutableStateFlow<Set<Int>>(emptySet())

    private var hasLoadedInitialData = false

    /**
     * Kept so onCleared can detach the snapshot listener.
     */
    private var newMatchListener: ListenerRegistration? = null

    /**
     * The listener starts right after the load request, so its lower time bound depends on which
     * cards are in _ui at that moment.
     */
    init {
        loadInitialData()
        startRealtimeListener()
    }

    /**
     * Runs in its own coroutine, so callers continue without waiting. Each error branch keeps an
     * existing error message rather than replacing it.
     */
    private fun fetchGlobalUserData(userId: String) {
        viewModelScope.launch {
            val fetchUserResult = userRepository.getUser(userId)
            if (fetchUserResult.isFailure) {
                _ui.value = _ui.value.copy(error = _ui.value.error ?: "Failed to load user data for stats.")
                return@launch
            }
            val baseUser = fetchUserResult.getOrNull()
            if (baseUser == null) {
                _ui.value = _ui.value.copy(error = _ui.value.error ?: "User not found for stats.")
                return@launch
            }

            val rankResult = userRepository.getUserRank(userId)
            if (rankResult.isSuccess) {
                val userRank = rankResult.getOrThrow()
                _ui.value = _ui.value.copy(
                    userData = UserData.fromUser(baseUser, userRank),
                    isPremium = baseUser.isPremium
                )
            } else {
                // A failed rank lookup still shows the user, with rank 0.
                _ui.value = _ui.value.copy(
                    userData = UserData.fromUser(baseUser, 0),
                    error = _ui.value.error ?: "Failed to load rank for stats.",
                    isPremium = baseUser.isPremium
                )
            }
        }
    }

    /**
     * Fetches one page of at most PAGE_SIZE battles where the user is either player, newest
     * completedAt first. An initial load replaces the cards; a later load appends to them.
     */
    private suspend fun fetchMatches(isInitialLoad: Boolean) {
        val currentUser = auth.currentUser ?: return
        val userId = currentUser.uid ?: return
        var newError: String? = null

        val newItems = try {
            var query = firestore.collection("quiz_battles")
                .where(
                    Filter.or(
                        Filter.equalTo("player1Id", userId),
                        Filter.equalTo("player2Id", userId)
                    )
                )
                .orderBy("completedAt", Query.Direction.DESCENDING)
                .limit(PAGE_SIZE.toLong())
            // Without a cursor, for example after a cache-served start, a non-initial call
            // re-reads the first page; de-duplication below absorbs the repeats.
            if (!isInitialLoad) {
                lastP1Doc?.let { query = query.startAfter(it) }
            }
            val snapshot = query.get().await()
            val docs = snapshot.documents
            lastP1Doc = docs.lastOrNull()
            // A full page means more may exist. For example, 5 documents gives true and 3 gives
            // false. Documents dropped by docToUiItem still count here.
            hasMoreP1 = snapshot.size() >= PAGE_SIZE
            hasMoreP2 = false
            docs.mapNotNull {
                docToUiItem(it.id, it.data ?: emptyMap(), userId)
            }
        } catch (e: Exception) {
            // A failed query yields no new items, but the error is still published and existing
            // cards are kept when paging.
            newError = e.message
            emptyList()
        }

        // New cards come first so they win over stale copies when de-duplicating
        val allItems = newItems.map { itemToCard(it) } +
                (if (!isInitialLoad) _ui.value.cards else emptyList())
        // distinctBy keeps the first copy, then sorting and the cap apply. For example, 10
        // existing cards plus 5 new ones with 2 overlaps gives 13 cards.
        val uniqueItems = allItems.distinctBy { it.matchDocId }.sortedByDescending { it.whenMillis }.take(TOTAL_MATCH_LIMIT)
        val newDetailedDataCache = newItems.associate { itemToCard(it).matchDocId to itemToDetailedData(it, itemToCard(it).matchDocId) }
        // On a merge, entries from the new page overwrite older entries with the same key. This
        // map is not trimmed to the card cap.
        val updatedDetailedDataCache = if (!isInitialLoad) _ui.value.detailedDataCache + newDetailedDataCache else newDetailedDataCache

        // For example, after three full pages the list holds 15 cards, so paging stops even if
        // Firestore has more.
        val canLoadMore = hasMoreP1 && uniqueItems.size < TOTAL_MATCH_LIMIT

        // Setting error to newError clears any earlier message when the query succeeds.
        _ui.value = _ui.value.copy(
            cards = uniqueItems,
            detailedDataCache = updatedDetailedDataCache,
            loading = false,
            isLoadingMore = false,
            canLoadMore = canLoadMore,
            error = newError
        )

        // An empty result leaves the on-device cache as it was instead of overwriting it with
        // nothing.
        if (uniqueItems.isNotEmpty()) {
            matchHistoryCache.saveCards(uniqueItems)
            uniqueItems.forEach { card ->
                updatedDetailedDataCache[card.matchDocId]?.let { detailedData ->
                    matchHistoryCache.saveDetailedData(card.matchDocId, detailedData)
                }
            }
        }

        // Re-evaluates premium so newly loaded matches get unlocked for premium users.
        checkPremiumAndUnlockAll()
    }

    private fun getAnswersForUser(data: MatchDetailedData, isP1: Boolean) =
        if (isP1) data.player1Answers to data.player2Answers
        else data.player2Answers to data.player1Answers

    /**
     * Adds one match from the realtime listener unless a card with that document id is already
     * shown.
     */
    private fun handleNewMatch(doc: DocumentSnapshot, userId: String) {
        val data = doc.data ?: return
        val matchId = doc.id

        // The returns inside this inline update lambda exit handleNewMatch itself, leaving the
        // state untouched for duplicates or documents docToUiItem rejects.
        _ui.update { current ->
            if (current.cards.any { it.matchDocId == matchId }) return

            val newItem = docToUiItem(matchId, data, userId) ?: return
            val newCard = itemToCard(newItem)
            val newDetailedData = itemToDetailedData(newItem, matchId)
            // Re-sorting places the new card by its timestamp, and the cap can drop the oldest
            // card.
            val updatedAllItems = (current.cards + newCard)
                .distinctBy { it.matchDocId }
                .sortedByDescending { it.whenMillis }
                .take(TOTAL_MATCH_LIMIT)

            // Cache writes are suspend calls, so they run in a coroutine launched from inside the
            // synchronous update.
            viewModelScope.launch {
                matchHistoryCache.prependCard(newCard)
                matchHistoryCache.saveDetailedData(matchId, newDetailedData)
            }

            current.copy(
                cards = updatedAllItems,
                detailedDataCache = current.detailedDataCache + (matchId to newDetailedData),
                lastUpdateTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * Copies the summary fields; the questions and answers go to itemToDetailedData instead.
     */
    private fun itemToCard(item: MatchHistoryItem): MatchHistoryCard {
        return MatchHistoryCard(
            id = item.id,
            matchDocId = item.matchDocId,
            outcome = item.outcome,
            player = item.player,
            opponent = item.opponent,
            playerScore = item.playerScore,
            opponentScore = item.opponentScore,
            totalQuestions = item.totalQuestions,
            opponentId = item.opponentId,
            coinsEarned = item.coinsEarned,
            xpEarned = item.xpEarned,
            date = item.date,
            time = item.time,
            duration = item.duration,
            whenMillis = item.whenMillis,
            category = item.category,
            categoryIcon = item.categoryIcon,
            isPlayer1 = item.isPlayer1
        )
    }

    /**
     * Items store answers relative to the viewer, so this maps them back to fixed sides. For
     * example, when isPlayer1 is false, playerAnswers become player2Answers.
     */
    private fun itemToDetailedData(item: MatchHistoryItem, matchDocId: String): MatchDetailedData {
        return MatchDetailedData(
            matchDocId = matchDocId,
            questions = item.questions,
            player1Answers = if (item.isPlayer1) item.playerAnswers else item.opponentAnswers,
            player2Answers = if (item.isPlayer1) item.opponentAnswers else item.playerAnswers
        )
    }

    /**
     * Reads only the in-memory map and returns null for matches not yet loaded or cached.
     */
    fun getDetailedData(matchDocId: String): MatchDetailedData? {
        return _ui.value.detailedDataCache[matchDocId]
    }

    fun hasDetailedData(matchDocId: String): Boolean {
        return _ui.value.detailedDataCache.containsKey(matchDocId)
    }

    companion object {
        /**
         * With 5 per page and a 15-card cap, paging fetches at most three full pages.
         */
        private const val PAGE_SIZE = 5
        private const val TAG = "MatchHistoryVM"
        private const val TOTAL_MATCH_LIMIT = 15
    }

    /**
     * Watches completed battles of this user newer than fromTs and feeds each added document to
     * handleNewMatch.
     */
    private fun startRealtimeListener() {
        val userId = auth.currentUser?.uid ?: return

        // Only listen for matches newer than the latest known one, or from the last 10 minutes
        val latestTimestamp = _ui.value.cards.maxOfOrNull { it.whenMillis } ?: 0L
        // For example, a newest card at 1_000 ms gives a bound of 1_001, so that card is not
        // delivered again.
        val fromTs = if (latestTimestamp > 0) latestTimestamp + 1L else System.currentTimeMillis() - 10 * 60_000

        // completedAt is compared as a number here, matching how docToUiItem reads it.
        newMatchListener = firestore.collection("quiz_battles")
            .where(Filter.or(
                Filter.equalTo("player1Id", userId),
                Filter.equalTo("player2Id", userId)
            ))
            .whereEqualTo("status", "COMPLETED")
            .whereGreaterThan("completedAt", fromTs)
            .orderBy("completedAt", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // On a listener error only the realtime flag is lowered; existing cards stay.
                    _ui.value = _ui.value.copy(isRealtimeActive = false)
                    return@addSnapshotListener
                }
                _ui.value = _ui.value.copy(
                    isRealtimeActive = true,
                    lastUpdateTime = System.currentTimeMillis()
                )
                // The first snapshot reports every matching document as ADDED; handleNewMatch
                // skips ones already shown. Modified and removed documents are ignored.
                snapshot?.documentChanges?.forEach { change ->
                    if (change.type == DocumentChange.Type.ADDED) {
                        val doc = change.document
                        handleNewMatch(doc, userId)
                    }
                }
            }
    }

    private suspend fun updateUserDataWithMatchStats(uiItems: List<MatchHistoryItem>, userId: String) {
        val totalMatches = uiItems.size
        val totalWins = uiItems.count { it.outcome == "WIN" }
        val totalLosses = uiItems.count { it.outcome == "LOSS" }
        val totalDraws = 0
        val totalXP = 0

        val fetchUserResult = userRepository.getUser(userId)
        if (fetchUserResult.isFailure) {
            val errorMsg = fetchUserResult.exceptionOrNull()?.message
            _ui.value = _ui.value.copy(error = _ui.value.error ?: "Failed to get user for stats: $errorMsg")
            return
        }
        val baseUser = fetchUserResult.getOrNull()
        if (baseUser == null) {
            _ui.value = _ui.value.copy(error = _ui.value.error ?: "User not found for stats update.")
            return
        }

        val rankResult = userRepository.getUserRank(userId)
        val userRank = if (rankResult.isSuccess) rankResult.getOrThrow() else 0

        val userWithStats = with(UserData) {
            fromUser(baseUser, userRank).updateWithMatchStats(
                totalMatches = totalMatches,
                wins = totalWins,
                losses = totalLosses,
                coinsEarned = 0,
                xpEarned = totalXP
            )
        }
        _ui.value = _ui.value.copy(userData = userWithStats)
    }

    /**
     * Only successful lookups are recorded; failures leave the opponent's entry absent.
     */
    fun checkFriendshipStatus(opponentId: String) {
        val currentUser = auth.currentUser ?: return
        val myUid = currentUser.uid ?: return
        if (opponentId.isBlank()) return

        viewModelScope.launch {
            friendsRepository.getFriendshipStatus(myUid, opponentId).onSuccess { uiStatus ->
                _ui.value = _ui.value.copy(
                    friendshipStatusMap = _ui.value.friendshipStatusMap + (opponentId to uiStatus)
                )
            }
        }
    }

    /**
     * On success the status is set locally to REQUEST_SENT without asking the repository again.
     */
    fun sendFriendRequest(opponentId: String) {
        val currentUser = auth.currentUser ?: return
        val myUid = currentUser.uid ?: return
        if (opponentId.isBlank()) return

        viewModelScope.launch {
            friendsRepository.sendFriendRequest(myUid, opponentId).onSuccess {
                _ui.value = _ui.value.copy(
                    friendshipStatusMap = _ui.value.friendshipStatusMap + (opponentId to FriendshipUiStatus.REQUEST_SENT)
                )
            }
        }
    }

    /**
     * A null user counts as not premium. Non-premium results never remove ids already unlocked.
     */
    fun checkPremiumAndUnlockAll() {
        viewModelScope.launch {
            val currentUser = auth.currentUser ?: return@launch
            val userId = currentUser.uid ?: return@launch
            userRepository.getUser(userId).onSuccess { user ->
                _ui.value = _ui.value.copy(isPremium = user?.isPremium == true)
                if (user?.isPremium == true) {
                    // Unlocks every id currently in the state's items list; matches loaded later
                    // need another call.
                    _unlockedMatchIds.value = _ui.value.items.map { it.id }.toSet()
                }
            }
        }
    }

    /**
     * Keys by the hash of the document id so isMatchUnlocked(item.id) matches. The unlock lives
     * only in memory here.
     */
    fun unlockMatch(matchDocId: String) {
        val matchIdInt = matchDocId.hashCode()
        _ui.value = _ui.value.copy(unlockingMatchId = matchIdInt)
        _unlockedMatchIds.value = _unlockedMatchIds.value + matchIdInt

        viewModelScope.launch {
            // unlockingMatchId is a short-lived signal cleared after 300 ms; the persistent record
            // stays in _unlockedMatchIds.
            delay(300)
            _ui.value = _ui.value.copy(unlockingMatchId = null)
        }
    }

    /**
     * Expects the hashed Int id, not the document id string.
     */
    fun isMatchUnlocked(matchId: Int): Boolean {
        return _unlockedMatchIds.value.contains(matchId)
    }

    /**
     * Serves valid cached cards without touching the network and disables paging for them;
     * otherwise it resets state and fetches the first page.
     */
    fun loadInitialData() {
        val currentUser = auth.currentUser ?: return
        val userId = currentUser.uid ?: return

        // A valid cache that returns null cards falls through to the network path.
        if (matchHistoryCache.isBasicCacheValid()) {
            val cachedCards = matchHistoryCache.getCachedCards()
            if (cachedCards != null) {
                val cachedDetailedData = matchHistoryCache.getAllCachedDetailedData()
                _ui.value = ui.value.copy(
                    cards = cachedCards,
                    detailedDataCache = cachedDetailedData,
                    loading = false,
                    canLoadMore = false
                )

                hasLoadedInitialData = true
                viewModelScope.launch {
                    fetchGlobalUserData(userId)
                    checkPremiumAndUnlockAll()
                }
                return
            }
        }

        viewModelScope.launch {
            // Replaces the whole state, dropping cards, caches, friendship statuses and errors
            // before the fetch.
            _ui.value = MatchHistoryUi(loading = true)
            lastP1Doc = null
            hasMoreP1 = true
            hasMoreP2 = true
            // This call only launches its work, so user data and the first page load concurrently.
            fetchGlobalUserData(userId)
            fetchMatches(isInitialLoad = true)
            hasLoadedInitialData = true
        }
    }

    /**
     * Guards against a second concurrent page load, a finished list and the card cap.
     */
    fun loadMoreMatches() {
        if (_ui.value.cards.size >= TOTAL_MATCH_LIMIT) return
        if (_ui.value.isLoadingMore || !_ui.value.canLoadMore || _ui.value.cards.size >= TOTAL_MATCH_LIMIT) return
        viewModelScope.launch {
            // Set before the fetch so rapid repeated calls are rejected; fetchMatches clears it.
            _ui.value = _ui.value.copy(isLoadingMore = true)
            fetchMatches(isInitialLoad = false)
        }
    }

    /**
     * Only the on-device cache and the load flag are reset; cards already in _ui stay on screen.
     */
    fun clearCache() {
        matchHistoryCache.clearAllCaches()
        hasLoadedInitialData = false
    }

    /**
     * Detaches the snapshot listener so no updates arrive after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        newMatchListener?.remove()
    }
}

// Counts answers flagged "correct", whether stored as a map of answers or as a list.
private fun countCorrectFlexible(any: Any?): Int = when (any) {
    is Map<*, *> -> {
        var count = 0
        // Only entries that are maps with a Boolean true under "correct" count. For example,
        // {q1:{correct:true}, q2:{correct:false}} gives 1.
        for (value in any.values) {
            val answerMap = value as? Map<*, *>
            val isCorrect = answerMap?.get("correct") as? Boolean ?: false
            if (isCorrect) {
                count++
            }
        }
        count
    }
    is List<*> -> {
        var count = 0
        for (value in any) {
            val answerMap = value as? Map<*, *>
            val isCorrect = answerMap?.get("correct") as? Boolean ?: false
            if (isCorrect) {
                count++
            }
        }
        count
    }
    is Number -> 0
    else -> 0
}

/**
 * Map a battle doc to MatchHistoryItem UI model.
 */
fun docToUiItem(id: String, data: Map<String, Any?>, currentUserId: String): MatchHistoryItem? {
    // Documents without a non-blank "id" field are rejected, though the item itself is keyed by
    // the document id argument.
    val key = data["id"] as? String ?: return null
    if (key.isBlank()) return null
    val player1Id = data["player1Id"] as? String ?: ""
    val player2Id = data["player2Id"] as? String ?: ""
    // A user matching neither player id is treated as player 2.
    val isCurrentUserPlayer1 = currentUserId == player1Id
    val player1Username = data["player1Username"] as? String ?: ""
    val player2Username = data["player2Username"] as? String ?: ""
    val player1Avatar = data["player1Avatar"] as? String ?: ""
    val player2Avatar = data["player2Avatar"] as? String ?: ""
    val player1IsPremium = data["player1IsPremium"] as? Boolean ?: false
    val player2IsPremium = data["player2IsPremium"] as? Boolean ?: false
    val meIsPremium = if (isCurrentUserPlayer1) player1IsPremium else player2IsPremium
    val opponentIsPremium = if (isCurrentUserPlayer1) player2IsPremium else player1IsPremium

    val category = data["category"] as? String ?: ""
    val status = (data["status"] as? String ?: "").uppercase(Locale.US)
    val winnerId = data["winnerId"] as? String

    // Only numeric timestamps are read; any other type becomes null.
    val completedAtRaw = (data["completedAt"] as? Number)?.toLong()
    val createdAtRaw = (data["createdAt"] as? Number)?.toLong()
    val startedAtRaw = (data["startedAt"] as? Number)?.toLong()
    // The display time prefers completion, then creation, then 0, which formats as "--".
    val timestamp = completedAtRaw ?: createdAtRaw ?: 0L

    // Each question falls back to empty strings, an empty option list and correct index 0 when
    // fields are missing.
    val questionsList = data["questions"] as? List<Map<String, Any?>> ?: emptyList()
    val questions = questionsList.map { q ->
        val qId = q["id"] as? String ?: ""
        val text = q["questionText"] as? String ?: ""
        val opts = q["options"] as? List<*>
        val options = opts?.mapNotNull { it as? String } ?: emptyList()
        val correctIndex = (q["correctAnswerIndex"] as? Number)?.toInt() ?: 0
        val explanation = q["explanation"] as? String
        BattleQuestion(
            id = qId,
            questionText = text,
            options = options,
            correctAnswerIndex = correctIndex,
            explanation = explanation
        )
    }

    // Answers are fetched from the viewer's side first, so myAnswers always belong to the current
    // user.
    val myAnswers = parseAnswersMap(if (isCurrentUserPlayer1) data["player1Answers"] else data["player2Answers"])
    val oppAnswers = parseAnswersMap(if (isCurrentUserPlayer1) data["player2Answers"] else data["player1Answers"])

    val total = questions.size
    // Scores are counts of correct answers, not the stored points.
    val p1CorrectCount = countCorrectFlexible(data["player1Answers"])
    val p2CorrectCount = countCorrectFlexible(data["player2Answers"])
    val myCorrect = if (isCurrentUserPlayer1) p1CorrectCount else p2CorrectCount
    val oppCorrect = if (isCurrentUserPlayer1) p2CorrectCount else p1CorrectCount

    // Checked in order: winnerId "draw" gives DRAW, the user's id gives WIN, another non-blank id
    // gives LOSS. With no winner, any status except COMPLETED (compared in upper case) gives IN
    // PROGRESS, and COMPLETED gives DRAW.
    val resultType = when {
        winnerId == "draw" -> "DRAW"
        !winnerId.isNullOrBlank() && winnerId == currentUserId -> "WIN"
        !winnerId.isNullOrBlank() && winnerId != currentUserId -> "LOSS"
        status != "COMPLETED" -> "IN PROGRESS"
        else -> "DRAW"
    }

    // Rewards are fixed values computed here, not read from the document: a win shows 20 as
    // xpEarned and 10 as coinsEarned, and anything else shows 0.
    val trophiesGained = if (resultType == "WIN") 20 else 0
    val otherGains = if (resultType == "WIN") 10 else 0

    val (dateStr, timeStr) = formatDateTime(timestamp)
    val durationStr = formatDuration(startedAtRaw, completedAtRaw)

    val username = if (isCurrentUserPlayer1) player1Username else player2Username
    // Blank usernames display as "You" and "Opponent".
    val userDisplayName = if (username.isNotBlank()) username else "You"
    val oppUsername = if (isCurrentUserPlayer1) player2Username else player1Username
    val oppDisplayName = if (oppUsername.isNotBlank()) oppUsername else "Opponent"
    val userAvatar = if (isCurrentUserPlayer1) player1Avatar else player2Avatar
    val oppAvatar = if (isCurrentUserPlayer1) player2Avatar else player1Avatar
    // An empty string when the other player id is missing; the friendship methods ignore blank
    // ids.
    val opponentId = if (isCurrentUserPlayer1) player2Id else player1Id

    // The Int id is the hash of the document id, the same key used for unlocking.
    return MatchHistoryItem(
        id = id.hashCode(),
        matchDocId = id,
        outcome = resultType,
        player = Player(name = userDisplayName, avatar = userAvatar, isPremium = meIsPremium),
        opponent = Opponent(name = oppDisplayName, avatar = oppAvatar, isPremium = opponentIsPremium),
        category = mapCategoryName(category),
        categoryIcon = mapCategoryIcon(category),
        playerScore = myCorrect,
        opponentId = opponentId,
        opponentScore = oppCorrect,
        totalQuestions = total,
        xpEarned = trophiesGained,
        coinsEarned = otherGains,
        date = dateStr,
        time = timeStr,
        duration = durationStr,
        whenMillis = timestamp,
        questions = questions,
        playerAnswers = myAnswers,
        opponentAnswers = oppAnswers,
        isPlayer1 = isCurrentUserPlayer1
    )
}

/**
 * Missing or non-positive timestamps give "--" for both parts; otherwise both use the device
 * locale.
 */
private fun formatDateTime(timestamp: Long?): Pair<String, String> {
    if (timestamp == null || timestamp <= 0) return "--" to "--"
    val dateDf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
    val timeDf = SimpleDateFormat("h:mm a", Locale.getDefault())
    val date = Date(timestamp)
    return dateDf.format(date) to timeDf.format(date)
}

/**
 * Whole seconds split into minutes and zero-padded seconds. For example, a 125_000 ms gap gives
 * "2:05". A missing time or a non-positive gap gives "--:--".
 */
private fun formatDuration(startedAt: Long?, completedAt: Long?): String {
    if (startedAt == null || completedAt == null || completedAt <= startedAt) return "--:--"
    val seconds = ((completedAt - startedAt) / 1000).toInt()
    val m = seconds / 60
    val s = seconds % 60
    return String.format("%d:%02d", m, s)
}

/**
 * Matching is case-insensitive, and blank means General Knowledge. For example, "soccer" gives
 * "Football", and "history" gives "History" by capitalising its first letter.
 */
private fun mapCategoryName(category: String): String {
    val cat = category.ifBlank { "General Knowledge" }
    return when (cat.uppercase(Locale.US)) {
        "FOOTBALL", "SOCCER" -> "Football"
        "CRICKET" -> "Cricket"
        "MIXED" -> "General Knowledge"
        else -> cat.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
    }
}

/**
 * Returns a fixed icon string per category, and blank uses the general-knowledge icon. Unlike
 * mapCategoryName, "SOCCER" and "MIXED" get the default icon.
 */
private fun mapCategoryIcon(category: String): String {
    val cat = category.ifBlank { "General_knowledge" }
    return when (cat.uppercase(Locale.US)) {
        "CRICKET" -> "\ud83c\udfcf"
        "FOOTBALL" -> "\u26bd"
        "GENERAL_KNOWLEDGE" -> "\ud83c\udfc6"
        else -> "\ud83c\udfaf"
    }
}

/**
 * Only the map form keyed by question id is parsed; unlike countCorrectFlexible, a list value
 * yields an empty map.
 */
private fun parseAnswersMap(any: Any?): Map<String, BattleAnswer> {
    if (any == null) return emptyMap()
    return when (any) {
        is Map<*, *> -> any.entries.mapNotNull { (k, v) ->
            val qid = k as? String ?: return@mapNotNull null
            val m = v as? Map<*, *> ?: return@mapNotNull null
            // Missing fields default to index -1, not correct, time 0 and 0 points; entries with a
            // non-string key or non-map value are dropped.
            val idx = (m["selectedAnswerIndex"] as? Number)?.toInt() ?: -1
            val correct = m["correct"] as? Boolean ?: false
            val time = (m["timeToAnswer"] as? Number)?.toLong() ?: 0L
            val points = (m["points"] as? Number)?.toInt() ?: 0
            qid to BattleAnswer(qid, idx, correct, time, points)
        }.toMap()
        else -> emptyMap()
    }
}
