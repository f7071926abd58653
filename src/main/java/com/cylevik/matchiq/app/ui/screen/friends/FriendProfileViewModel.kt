/*
 * Backs a friend profile screen by reading navigation arguments from SavedStateHandle, loading the
 * friend's user record and turning it into a display profile with six formatted stat tiles,
 * published through uiState. Loading starts in init and can be rerun with refreshFriendProfile.
 * Every state change copies the current state, so fields persist unless overwritten. The primary
 * action sends a challenge with the currently selected category and difficulty, after checking
 * login, the friend's online presence and a 10-coin balance. isCtaInProgress blocks overlapping
 * sends, and the UI resets the success flag and errors through challengeSentMessageShown and
 * clearError.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.Challenge
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.ChallengeRepository
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FriendProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val challengeRepository: ChallengeRepository,
    private val authRepository: AuthRepository,
    private val onlinePresenceRepository: OnlinePresenceRepository
) : ViewModel() {

    /**
     * The state starts as loading so progress shows before the fetch from init begins. A blank
     * friendId makes init replace it entirely with an error state.
     */
    private val _uiState = MutableStateFlow(FriendProfileUiState(isLoading = true))
    val uiState: StateFlow<FriendProfileUiState> = _uiState.asStateFlow()

    private val _selectedChallengeCategory = MutableStateFlow(QuestionCategory.CRICKET)
    val selectedChallengeCategory: StateFlow<QuestionCategory> = _selectedChallengeCategory.asStateFlow()

    private val _selectedChallengeDifficulty = MutableStateFlow(QuestionDifficulty.MEDIUM)
    val selectedChallengeDifficulty: StateFlow<QuestionDifficulty> = _selectedChallengeDifficulty.asStateFlow()

    /**
     * A missing argument becomes an empty string, which init reports as not provided and
     * refreshFriendProfile ignores.
     */
    private val friendId: String = savedStateHandle.get<String>("friendId") ?: ""
    /**
     * Defaults to true, so without the argument the primary action takes the challenge path.
     */
    private val isFriendFlag: Boolean = savedStateHandle.get<Boolean>("isFriend") ?: true
    /**
     * Holds the Color's packed bits as a Long, and the next line turns them back with toULong, so
     * the colour round-trips unchanged.
     */
    private val accentColorValue: Long = savedStateHandle.get<Long>("accentColor") ?: MatchIQColors.electricBlue.value.toLong()
    private val accent = Color(accentColorValue.toULong())

    init {
        if (friendId.isNotBlank()) {
            fetchFriendProfileData(friendId)
        } else {
            _uiState.value = FriendProfileUiState(error = "Friend ID not provided")
        }
    }

    private fun fetchFriendProfileData(userId: String) {
        viewModelScope.launch {
            // copy keeps any profile already loaded, so a refresh leaves it in place while
            // isLoading is true.
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                val userData = userRepository.getUserProfile(userId)
                // A null result is reported as not found, which is separate from a thrown
                // exception.
                if (userData != null) {
                    val friendProfile = mapUserToFriendProfile(userData)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        profile = friendProfile
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false, 
                        error = "Friend not found"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false, 
                    error = "Error fetching profile: ${e.message}"
                )
            }
        }
    }

    private fun mapUserToFriendProfile(user: User): FriendProfile {
        // Tries displayName, then username, then "Player", skipping blank values.
        val safeDisplayName = user.displayName?.takeIf { it.isNotBlank() } 
            ?: user.username?.takeIf { it.isNotBlank() } 
            ?: "Player"
        
        // Falls back to the first space-separated word of displayName, for example "Ana Lopez"
        // gives "Ana", then to "Friend_" plus up to four leading characters of the uid.
        val safeUsername = user.username?.takeIf { it.isNotBlank() }
            ?: user.displayName?.split(" ")?.firstOrNull()?.takeIf { it.isNotBlank() }
            ?: "Friend_${user.uid.take(4)}"
        
        // With losses this is wins over losses, for example 7 wins and 2 losses give 3.50. With no
        // losses it equals the win count, for example 7 wins give 7.00.
        val wlRatio = if (user.totalLosses > 0) {
            user.totalWins.toDouble() / user.totalLosses.toDouble()
        } else {
            if (user.totalWins > 0) user.totalWins.toDouble() else 0.0
        }
        
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        val formattedWlRatio = String.format(Locale.US, "%.2f", wlRatio)
        
        // Gives the percentage of matches won, for example 3 of 8 gives 37.5, formatted below as
        // "37.5%". Zero matches gives 0.0 instead of dividing by zero.
        val winRate = if (user.totalMatches > 0) {
            (user.totalWins.toDouble() / user.totalMatches.toDouble()) * 100.0
        } else {
            0.0
        }
        
        val formattedWinRate = String.format(Locale.US, "%.1f%%", winRate)

        val stats = listOf(
            FriendStat("Wins", user.totalWins.toString(), icon = R.drawable.friend_profile_wins, color = MatchIQColors.neonGreen),
            FriendStat("League", user.calculateCurrentLeague(), icon = R.drawable.friend_profile_league, color = MatchIQColors.electricBlue),
            FriendStat("W/L Ratio", formattedWlRatio, icon = R.drawable.friend_profile_ratio, color = MatchIQColors.victoryGold),
            FriendStat("Best Streak", user.bestWinStreak.toString(), icon = R.drawable.best_streak, color = MatchIQColors.fireOrange),
            FriendStat("Matches", user.totalMatches.toString(), icon = R.drawable.total_games, color = Color.White.copy(alpha = 0.9f)),
            FriendStat("Win Rate %", formattedWinRate, icon = R.drawable.friend_profile_winrate, color = MatchIQColors.electricBlue)
        )

        // The accent comes from the navigation argument, not the user record. recentMatches is
        // always empty here, and a blank avatar becomes null.
        return FriendProfile(
            username = safeUsername,
            displayName = safeDisplayName,
            userId = user.uid,
            accent = accent,
            isFriend = isFriendFlag,
            stats = stats,
            recentMatches = emptyList(),
            avatar = user.avatar?.takeIf { it.isNotBlank() },
            isPremium = user.isPremium
        )
    }

    fun refreshFriendProfile() {
        if (friendId.isNotBlank()) {
            fetchFriendProfileData(friendId)
        }
    }

    fun onChallengeCategorySelected(category: QuestionCategory) {
        _selectedChallengeCategory.value = category
    }

    fun onChallengeDifficultySelected(difficulty: QuestionDifficulty) {
        _selectedChallengeDifficulty.value = difficulty
    }

    /**
     * Does nothing until a profile is loaded or while a send is in flight. The flag is set before
     * launching, so a second tap that arrives before the coroutine runs is rejected.
     */
    fun handlePrimaryCtaClick() {
        val profile = _uiState.value.profile ?: return
        if (_uiState.value.isCtaInProgress) return
        
        // Clears any earlier success so that only this attempt's result raises the flag.
        _uiState.value = _uiState.value.copy(isCtaInProgress = true, challengeSentSuccessfully = false)
        viewModelScope.launch {
            try {
                // For a non-friend this only logs, and the finally block unlocks the button.
                if (!profile.isFriend) {
                    Log.d("FriendProfileVM", "Add Friend clicked for user: ${profile.displayName} (ID: ${profile.userId})")
                } else {
                    val currentUser = authRepository.getCurrentUser()
                    // return@launch still runs the finally block, so isCtaInProgress is reset on
                    // every exit path.
                    if (currentUser == null) {
                        _uiState.value = _uiState.value.copy(isCtaInProgress = false, error = "You must be logged in to send a challenge.")
                        return@launch
                    }
                    
                    // Only online friends can be challenged
                    val isOnlineNow = onlinePresenceRepository.isUserOnlineNow(profile.userId)
                    // The presence lookup decides this for the friend's userId at the moment of
                    // the tap.
                    if (!isOnlineNow) {
                        _uiState.value = _uiState.value.copy(isCtaInProgress = false, error = "${profile.displayName} is offline. Try again when they're online!")
                        return@launch
                    }
                    
                    // Coin balance check
                    val currentUserData = userRepository.getUser(currentUser.uid).getOrNull()
                    // getOrNull turns a failed Result into null, so a failed load and a missing
                    // record end here the same way.
                    if (currentUserData == null) {
                        _uiState.value = _uiState.value.copy(error = "Could not load your profile to check coin balance.")
                        return@launch
                    }
                    // The threshold of 10 equals the entryFee set on the challenge below.
                    if (currentUserData.coins < 10) {
                        _uiState.value = _uiState.value.copy(error = "You don't have enough coins to send this challenge.")
                        return@launch
                    }
                    
                    // Build and send the challenge
                    var challengerName = currentUser.displayName ?: "Challenger"
                    var challengerAvatar: String? = null
                    // The refetched profile's displayName, then username, replaces the auth name.
                    // If the fetch fails, the auth displayName or "Challenger" remains.
                    userRepository.getUser(currentUser.uid).onSuccess { latestUser ->
                        challengerName = latestUser?.displayName ?: latestUser?.username ?: challengerName
                        challengerAvatar = latestUser?.avatar
                    }
                    
                    // The selections are read here, after the suspending checks, so a choice
                    // changed during those checks is the one sent.
                    val currentCategory = _selectedChallengeCategory.value
                    val currentDifficulty = _selectedChallengeDifficulty.value
                    
                    // Category and difficulty are stored as enum names, and the challenge starts
                    // with status "pending".
                    val challenge = Challenge(
                        challengerId = currentUser.uid,
                        challengerDisplayName = challengerName,
                        challengerAvatar = challengerAvatar,
                        challengedUserId = profile.userId,
                        challengedAt = System.currentTimeMillis(),
                        status = "pending",
                        categoryName = currentCategory.name,
                        difficulty = currentDifficulty.name,
                        entryFee = 10,
                        challengerIsPremium = currentUserData.isPremium
                    )
                    
                    challenge.toString()
                    val createResult = challengeRepository.createChallenge(challenge)
                    createResult.onSuccess {
                        // challengeSentSuccessfully stays true until challengeSentMessageShown
                        // resets it, and error is cleared so only the success shows.
                        _uiState.value = _uiState.value.copy(error = null, challengeSentSuccessfully = true)
                    }.onFailure { error ->
                        _uiState.value = _uiState.value.copy(error = "Failed to send challenge: ${error.message}")
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown in the steps above is reported with its message instead of
                // crashing the coroutine.
                _uiState.value = _uiState.value.copy(error = "Action failed: ${e.message}")
            } finally {
                // Runs after every branch, early return and exception, so the button is always
                // unlocked again.
                _uiState.value = _uiState.value.copy(isCtaInProgress = false)
            }
        }
    }

    /**
     * Resets the one-shot challengeSent flag once its message has been shown.
     */
    fun challengeSentMessageShown() {
        _uiState.value = _uiState.value.copy(challengeSentSuccessfully = false)
    }

    /**
     * Only the error is reset. The profile and flags keep their values.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
