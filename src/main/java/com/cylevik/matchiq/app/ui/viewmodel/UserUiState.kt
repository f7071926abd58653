/*
 * Holds one immutable snapshot of user-related screen state in a single data class. Its defaults
 * describe the state before any data arrives: user data set to its loading value, no user, no
 * daily challenge or reward, and empty activity and tournament subscriptions.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Challenge
import com.cylevik.matchiq.app.data.model.DailyChallenge
import com.cylevik.matchiq.app.data.model.DailyReward
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData

/**
 * Being a data class, each change goes through copy, which makes a new instance and keeps every
 * field it is not given. Equality compares all fields, so two snapshots with equal lists and sets
 * count as equal. canEditProfile and canClaimDailyReward default to true, while
 * canClaimChallengeReward defaults to false.
 */
data class UserUiState(
    // ── Core user data ───────────────────────────────────────────────────────
    val userData: UserData = UserData.loading(),
    val user: User? = null,

    // ── General state ────────────────────────────────────────────────────────
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val error: String? = null,
    val isUpdating: Boolean = false,

    // ── Profile editing ──────────────────────────────────────────────────────
    val canEditProfile: Boolean = true,
    val daysUntilNextEdit: Long = 0L,

    // ── Activity, rewards and social ─────────────────────────────────────────
    val recentActivity: List<RecentActivity> = emptyList(),
    val onlinePlayers: Int = 0,
    val dailyChallenge: DailyChallenge? = null,
    val dailyReward: DailyReward? = null,
    val canClaimDailyReward: Boolean = true,
    val canClaimChallengeReward: Boolean = false,
    val friendsCount: Int = 0,
    val errorMessage: String? = null,

    // ── Incoming challenge ───────────────────────────────────────────────────
    val incomingChallenge: Challenge? = null,
    val challengeActionInProgress: Boolean = false,
    /** ID of the challenge to navigate to, if any. */
    val navigatedChallengeId: String? = null,

    val hearts: Int = -1,
    val nextHeartInSeconds: Long = -1L,

    // ── Tournament subscriptions ─────────────────────────────────────────────
    /** IDs of tournaments the current user has subscribed to. */
    val subscribedTournamentIds: Set<String> = emptySet()
)
