package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.BattleAnswer
import com.cylevik.matchiq.app.data.model.BattleQuestion
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryItem
import com.cylevik.matchiq.app.ui.screen.history.Opponent
import com.cylevik.matchiq.app.ui.screen.history.Player
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Counts answers flagged "correct", whether stored as a map of answers or as a list.
private fun countCorrectFlexible(any: Any?): Int = when (any) {
    is Map<*, *> -> {
        var count = 0
        for (value in any.values) {
            // Entries that aren't maps, or that lack a Boolean "correct", count as incorrect.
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
    // Documents without a non-blank "id" field are dropped entirely. The returned item still uses
    // the id parameter, not this field.
    val key = data["id"] as? String ?: return null
    if (key.isBlank()) return null
    val player1Id = data["player1Id"] as? String ?: ""
    val player2Id = data["player2Id"] as? String ?: ""
    // Any user who doesn't match player1Id, including one matching neither player, is treated as
    // player 2.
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
    // Locale.US keeps the comparison with "COMPLETED" independent of the device locale's case
    // rules.
    val status = (data["status"] as? String ?: "").uppercase(Locale.US)
    val winnerId = data["winnerId"] as? String

    val completedAtRaw = (data["completedAt"] as? Number)?.toLong()
    val createdAtRaw = (data["createdAt"] as? Number)?.toLong()
    val startedAtRaw = (data["startedAt"] as? Number)?.toLong()
    // This prefers completedAt, then createdAt. A value of 0 makes formatDateTime show "--" for
    // both date and time.
    val timestamp = completedAtRaw ?: createdAtRaw ?: 0L

    val questionsList = data["questions"] as? List<Map<String, Any?>> ?: emptyList()
    val questions = questionsList.map { q ->
        val qId = q["id"] as? String ?: ""
        val text = q["questionText"] as? String ?: ""
        val opts = q["options"] as? List<*>
        val options = opts?.mapNotNull { it as? String } ?: emptyList()
        // A missing correct index defaults to 0, which is the first option.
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

    val myAnswers = parseAnswersMap(if (isCurrentUserPlayer1) data["player1Answers"] else data["player2Answers"])
    val oppAnswers = parseAnswersMap(if (isCurrentUserPlayer1) data["player2Answers"] else data["player1Answers"])

    val total = questions.size
    // Scores are counted from the raw fields, so list-shaped answers still score even though
    // parseAnswersMap returns an empty map for lists.
    val p1CorrectCount = countCorrectFlexible(data["player1Answers"])
    val p2CorrectCount = countCorrectFlexible(data["player2Answers"])
    val myCorrect = if (isCurrentUserPlayer1) p1CorrectCount else p2CorrectCount
    val oppCorrect = if (isCurrentUserPlayer1) p2CorrectCount else p1CorrectCount

    // Order matters. "draw" is checked before comparing against the user, and any non-blank winner
    // decides the result regardless of status. Only a completed match with no winner falls through
    // to DRAW.
    val resultType = when {
        winnerId == "draw" -> "DRAW"
        !winnerId.isNullOrBlank() && winnerId == currentUserId -> "WIN"
        !winnerId.isNullOrBlank() && winnerId != currentUserId -> "LOSS"
        status != "COMPLETED" -> "IN PROGRESS"
        else -> "DRAW"
    }

    // Trophy and coin gains are fixed at 20 and 10 for a win, and 0 for every other result.
    val trophiesGained = if (resultType == "WIN") 20 else 0
    val otherGains = if (resultType == "WIN") 10 else 0

    val (dateStr, timeStr) = formatDateTime(timestamp)
    val durationStr = formatDuration(startedAtRaw, completedAtRaw)

    val username = if (isCurrentUserPlayer1) player1Username else player2Username
    val userDisplayName = if (username.isNotBlank()) username else "You"
    val oppUsername = if (isCurrentUserPlayer1) player2Username else player1Username
    val oppDisplayName = if (oppUsername.isNotBlank()) oppUsername else "Opponent"
    val userAvatar = if (isCurrentUserPlayer1) player1Avatar else player2Avatar
    val oppAvatar = if (isCurrentUserPlayer1) player2Avatar else player1Avatar
    val opponentId = if (isCurrentUserPlayer1) player2Id else player1Id

    return MatchHistoryItem(
        key = id.hashCode(),
        historyId = id,
        resultType = resultType,
        user = Player(name = userDisplayName, avatarUrl = userAvatar, trophies = 0, isPremium = meIsPremium),
        opponent = Opponent(name = oppDisplayName, avatarUrl = oppAvatar, trophies = 0, isPremium = opponentIsPremium),
        category = mapCategoryName(category),
        categoryIcon = mapCategoryIcon(category),
        userScore = myCorrect,
        opponentId = opponentId,
        opponentScore = oppCorrect,
        totalQuestions = total,
        trophyGain = trophiesGained,
        coinsGain = otherGains,
        date = dateStr,
        time = timeStr,
        duration = durationStr,
        timestamp = timestamp,
        questions = questions,
        userAnswers = myAnswers,
        opponentAnswers = oppAnswers,
        isPlayer1 = isCurrentUserPlayer1
    )
}

private fun formatDateTime(timestamp: Long?): Pair<String, String> {
    if (timestamp == null || timestamp <= 0) return "--" to "--"
    // New formatters are created per call because SimpleDateFormat is not thread-safe.
    val dateDf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
    val timeDf = SimpleDateFormat("h:mm a", Locale.getDefault())
    val date = Date(timestamp)
    return dateDf.format(date) to timeDf.format(date)
}

private fun formatDuration(startedAt: Long?, completedAt: Long?): String {
    // A missing start or end, or a non-positive span, shows "--:--". For example, 1000 to 95000 ms
    // is 94 s, which prints "1:34". Leftover milliseconds are truncated.
    if (startedAt == null || completedAt == null || completedAt <= startedAt) return "--:--"
    val seconds = ((completedAt - startedAt) / 1000).toInt()
    val m = seconds / 60
    val s = seconds % 60
    return String.format("%d:%02d", m, s)
}

private fun mapCategoryName(category: String): String {
    // A blank category shows as "General Knowledge". Unlisted names only get their first letter
    // capitalised, e.g. "history" becomes "History".
    val cat = category.ifBlank { "General Knowledge" }
    return when (cat.uppercase(Locale.US)) {
        "FOOTBALL", "SOCCER" -> "Football"
        "CRICKET" -> "Cricket"
        "MIXED" -> "General Knowledge"
        else -> cat.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
    }
}

private fun mapCategoryIcon(category: String): String {
    // A blank category uppercases to GENERAL_KNOWLEDGE, so it gets that icon. "SOCCER" is not
    // matched here and falls to the default icon.
    val cat = category.ifBlank { "General_knowledge" }
    return when (cat.uppercase(Locale.US)) {
        "CRICKET" -> "\ud83c\udfcf"
        "FOOTBALL" -> "\u26bd"
        "GENERAL_KNOWLEDGE" -> "\ud83c\udfc6"
        else -> "\ud83c\udfaf"
    }
}

private fun parseAnswersMap(any: Any?): Map<String, BattleAnswer> {
    if (any == null) return emptyMap()
    return when (any) {
        is Map<*, *> -> any.entries.mapNotNull { (k, v) ->
            val qid = k as? String ?: return@mapNotNull null
            val m = v as? Map<*, *> ?: return@mapNotNull null
            // -1 marks a missing selection. Other missing fields default to false or 0.
            val idx = (m["selectedAnswerIndex"] as? Number)?.toInt() ?: -1
            val correct = m["correct"] as? Boolean ?: false
            val time = (m["timeToAnswer"] as? Number)?.toLong() ?: 0L
            val points = (m["points"] as? Number)?.toInt() ?: 0
            qid to BattleAnswer(qid, idx, correct, time, points)
        }.toMap()
        else -> emptyMap()
    }
}
