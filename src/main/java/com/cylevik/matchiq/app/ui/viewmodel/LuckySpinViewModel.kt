/*
 * Drives the lucky-spin wheel screen through one state flow that the UI observes. Construction
 * starts a user observer and a one-time fetch of recent winners. A spin goes through
 * onSpinClicked, which consumes a spin in the repository before the animation starts. When the
 * animation ends, onSpinAnimationFinished shows the reward and hands the prize to claimPrize,
 * which credits it. grantSpinAfterAd adds one spin, up to a cap of 3 for premium users and 1
 * otherwise.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.screen.luckyspin.Prize
import com.cylevik.matchiq.app.ui.screen.luckyspin.PrizeRarity
import com.cylevik.matchiq.app.ui.screen.luckyspin.convertPrizeToReward
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LuckySpinViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(LuckySpinUiState())
    val uiState: StateFlow<LuckySpinUiState> = _uiState.asStateFlow()

    private var pendingAdSpinGrant = false

    /**
     * Holds the latest user emitted by the observer. It stays null until the first emission, so
     * grantSpinAfterAd does nothing before then, and claimPrize falls back to a placeholder name.
     */
    private var currentUser: User? = null

    /**
     * Read once at construction. It is empty when nobody is signed in, and a later sign-in does
     * not change it for this instance.
     */
    private val userId: String = authRepository.getCurrentUser()?.uid.orEmpty()

    init {
        observeUser()
        fetchRecentWinners() // <-- Fetch the winner list when the ViewModel is created
    }

    private fun fetchRecentWinners() {
        viewModelScope.launch {
            userRepository.getRecentLuckyWinners()
                .onSuccess { winners ->
                    _uiState.update { it.copy(recentWinners = winners) }
                }.onFailure { e ->
                    // You might want to log this error
                    val message = e.message
                }
        }
    }

    private fun observeUser() {
        if (userId.isNotEmpty()) {
            // Spin regeneration is requested before collection begins. Null emissions are skipped
            // and leave the previous state untouched.
            viewModelScope.launch {
                // On load, regenerate lucky spins if due
                userRepository.regenerateLuckySpinsIfDue(userId)
                // Then observe the user for any changes
                userRepository.observeUser(userId).collect { user ->
                    user?.let {
                        currentUser = it
                        // The cap here matches grantSpinAfterAd. Below the cap, the next spin time
                        // is the last regeneration time plus 1,800,000 ms; otherwise it is 0. For
                        // example, a free user with 0 spins and a timestamp of 1,000,000 gets
                        // 2,800,000.
                        _uiState.update { state ->
                            state.copy(
                                isLoading = false,
                                luckySpinsAvailable = it.luckySpins,
                                nextSpinAvailableTime = if (it.luckySpins < (if (it.isPremium) 3 else 1)) it.lastLuckySpinRegenTimestamp + (30 * 60 * 1000) else 0,
                                isPremium = it.isPremium
                            )
                        }
                    }
                }
            }
        }
    }

    fun claimPrize(prize: Prize) {
        viewModelScope.launch {
            if (userId.isEmpty()) return@launch
            val reward = convertPrizeToReward(prize)
            // Only the field matching the reward type gets the amount and the rest get 0, so a
            // single addRewards call covers every type. A coins reward of 50 sends coins=50 and
            // zeros elsewhere. A failure clears the reward so its dialog closes.
            val coinAmount = if (reward.type == "coins") reward.amount else 0
            val fiftyFiftyAmount = if (reward.type == "fiftyFifty") reward.amount else 0
            val xpBoostAmount = if (reward.type == "xpBoost") reward.amount else 0
            val spinAmount = if (reward.type == "spin") reward.amount else 0
            val xpAmount = if (reward.type == "xp") reward.amount else 0
            userRepository.addRewards(
                uid = userId,
                coins = coinAmount,
                fiftyFiftyBoosters = fiftyFiftyAmount,
                twoXpBoosters = xpBoostAmount,
                luckySpins = spinAmount,
                xp = xpAmount
            ).onFailure { _uiState.update { state -> state.copy(reward = null) } }

            if (reward.type == "revive") {
                userRepository.grantReviveHeart(userId)
                    .onFailure { _uiState.update { state -> state.copy(reward = null) } }
            }

            // Only Rare and Legendary prizes are posted to the shared winners list, and failures
            // there leave the state unchanged.
            if (prize.rarity == PrizeRarity.Rare || prize.rarity == PrizeRarity.Legendary) {
                val currentUsername = currentUser?.username ?: "A Player"
                userRepository.addLuckyWinner(currentUsername, prize.name, prize.rarity)
                    .onFailure { e -> val message = e.message }
            }
        }
    }



    fun grantSpinAfterAd() {
        viewModelScope.launch {
            val user = currentUser ?: return@launch
            val spinCap = if (user.isPremium) 3 else 1

            // Grant a spin but do not exceed the cap
            userRepository.grantLuckySpinsCapped(user.uid, spinCap)
                .onSuccess { newTotalSpins ->
                    // Update the state to show the new spin count
                    _uiState.update {
                        it.copy(
                            luckySpinsAvailable = newTotalSpins
                        )
                    }
                }.onFailure {
                    // Nothing to do on failure
                }
        }
    }

    fun onRewardDialogDismissed() {
        _uiState.update {
            it.copy(
                reward = null
            )
        }
    }

    fun onSpinAnimationFinished(prize: Prize) {
        // The reward appears before claimPrize runs in its own coroutine, so a failed claim clears
        // the dialog afterwards.
        val reward = convertPrizeToReward(prize)
        _uiState.update {
            it.copy(
                isSpinning = false,
                reward = reward
            )
        }
        // Grant the prize to the user
        claimPrize(prize)
    }

    fun onSpinClicked(onAnimationTrigger: () -> Unit) {
        // The spin is consumed before the animation is triggered. isSpinning stays true until
        // onSpinAnimationFinished, or it is reset on failure so the user can retry.
        if (_uiState.value.isSpinning || _uiState.value.luckySpinsAvailable <= 0) return
        viewModelScope.launch {
            _uiState.update { it.copy(isSpinning = true) }
            userRepository.useLuckySpinTransactional(userId)
                .onSuccess {
                    onAnimationTrigger()
                }.onFailure { e ->
                    val message = e.message
                    _uiState.update {
                        it.copy(
                            isSpinning = false,
                        )
                    }
                }
        }
    }
}
