/*
 * Bridges an ad repository to UI state for rewarded and interstitial ads. The init block mirrors
 * the repository's readiness and loading flows into one AdUiState flow and requests a first
 * rewarded load. The rewarded show methods check the state's isAdReadyToDisplay and, all but the
 * generic one, the logged-in user. When not ready they record an error and request a load;
 * otherwise they set isShowingAd and hand control to the repository. Its callback clears the flag,
 * runs the caller's callback and loads the next ad. Interstitials follow a similar path with their
 * own ready and loading flags.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.RewardedAdContext
import com.cylevik.matchiq.app.data.repository.AdRepository
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AdViewModel(
    private val adRepository: AdRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Single mutable state written by the init collectors and by every action below, exposed
     * read-only as uiState.
     */
    private val _uiState = MutableStateFlow(AdUiState())
    val uiState: StateFlow<AdUiState> = _uiState.asStateFlow()

    /**
     * Read directly as .value by loadAd and the show methods, so they can avoid starting a second
     * load while one is in flight.
     */
    val isAdLoadingFromRepo: StateFlow<Boolean> = adRepository.isAdLoading
    val isInterstitialLoadingFromRepo: StateFlow<Boolean> = adRepository.isInterstitialLoading

    init {
        viewModelScope.launch {
            // Copies each readiness emission from the repository into the isAdLoading field, so
            // that field follows the latest readiness value.
            adRepository.isAdCurrentlyReady.collect { isReady ->
                _uiState.update { it.copy(isAdLoading = isReady) }
            }
        }
        viewModelScope.launch {
            // Only true emissions act: when a load starts, any earlier error is cleared and
            // isAdLoading is set false. A false emission leaves state unchanged.
            isAdLoadingFromRepo.collect { isLoading ->
                if (isLoading) {
                    _uiState.update { it.copy(errorMessage = null, isAdLoading = false) }
                }
            }
        }

        viewModelScope.launch {
            adRepository.isInterstitialReady.collect { isReady ->
                _uiState.update { it.copy(isInterstitialReady = isReady) }
            }
        }
        viewModelScope.launch {
            isInterstitialLoadingFromRepo.collect { isLoading ->
                _uiState.update { it.copy(isInterstitialLoading = isLoading) }
            }
        }
        // Starts the first rewarded load as soon as the view model exists, subject to the guards
        // in loadAd.
        loadAd()
    }

    /**
     * Asks the repository directly for readiness instead of reading isAdReadyToDisplay from state
     * as the show methods do.
     */
    fun canWatchAd(): Boolean {
        return authRepository.currentUser != null && adRepository.isAdReady()
    }

    fun loadAd() {
        // Skips the request when an ad is already ready or a load is in progress, so repeated
        // calls from callbacks and error paths don't stack loads.
        if (!_uiState.value.isAdReadyToDisplay && !isAdLoadingFromRepo.value) {
            adRepository.loadRewardedAd()
        }
    }

    fun showRewardedAd(activity: Activity, context: RewardedAdContext, onRewardEarned: (AdReward?) -> Unit) {
        if (authRepository.currentUser == null) {
            _uiState.update { it.copy(errorMessage = "Please log in to watch ads.") }
            return
        }
        // The message depends on the repository loading flag: true gives the still-loading text,
        // false gives the not-ready text and requests a new load.
        if (!_uiState.value.isAdReadyToDisplay) {
            _uiState.update { it.copy(errorMessage = if (isAdLoadingFromRepo.value) "Ad is still loading. Please wait." else "Ad is not ready. Please try again shortly.") }
            if (!isAdLoadingFromRepo.value && !_uiState.value.isAdReadyToDisplay) loadAd()
            return
        }
        // isRewardFlow stays true until the repository callback fires, marking a pending reward
        // result.
        _uiState.update { it.copy(isShowingAd = true, errorMessage = null, isAdLoading = false, isRewardFlow = true) }

        viewModelScope.launch {
            // A null reward means none was granted. Both branches reset isShowingAd and
            // isRewardFlow, but only a non-null reward is stored with isRewardGranted, which
            // dismissRewardDialog later clears. The caller is told in either case, then the next
            // ad is loaded.
            adRepository.showRewardedAd(activity, context) { reward ->
                if (reward != null) {
                    _uiState.update { it.copy(isShowingAd = false, reward = reward, isRewardGranted = true, isRewardFlow = false) }
                } else {
                    _uiState.update { it.copy(isShowingAd = false, isRewardFlow = false) }
                }
                onRewardEarned(reward)
                loadAd()
            }
        }
    }

    /**
     * Unlike the other rewarded show methods, this one has no login check.
     */
    fun showAdForGenericReward(activity: Activity) {
        if (!_uiState.value.isAdReadyToDisplay) {
            _uiState.update { it.copy(errorMessage = "Ad not ready. Please try again.") }
            if (!isAdLoadingFromRepo.value) loadAd()
            return
        }
        _uiState.update { it.copy(isShowingAd = true, errorMessage = null, isAdLoading = false, isRewardFlow = true) }

        // The repository reports a Result. On success the reward is stored as in showRewardedAd;
        // on failure the exception message becomes errorMessage. loadAd runs after either branch.
        adRepository.showAdForGenericReward(activity) { result ->
            result.onSuccess { reward ->
            val rewardType = reward.type
            val amount = reward.amount
                _uiState.update { it.copy(isShowingAd = false, reward = reward, isRewardGranted = true, errorMessage = null, isRewardFlow = false) }
            }.onFailure { exception ->
                _uiState.update { it.copy(isShowingAd = false, errorMessage = "Failed to grant reward: ${exception.message}", isRewardFlow = false) }
            }
            loadAd()
        }
    }
    /**
     * Same guards as showRewardedAd, but the caller's callback takes no reward value.
     */
    fun showAdForHeartRefill(activity: Activity, onRefill: () -> Unit) {
        if (authRepository.currentUser == null) {
            _uiState.update { it.copy(errorMessage = "Please log in to watch ads.") }
            return
        }
        if (!_uiState.value.isAdReadyToDisplay) {
            _uiState.update { it.copy(errorMessage = "Ad is not ready. Please try again.") }
            if (!isAdLoadingFromRepo.value) loadAd()
            return
        }
        _uiState.update { it.copy(isShowingAd = true, isAdLoading = false) }
        viewModelScope.launch {
            adRepository.showRewardedAdForHeartRefill(activity) {
                _uiState.update { it.copy(isShowingAd = false) }
                onRefill()
                loadAd()
            }
        }
    }

    /**
     * Same readiness messages as showRewardedAd, with a no-argument completion callback.
     */
    fun showAdForDailySoloRetry(activity: Activity, onAdWatchedSuccessfully: () -> Unit) {
        if (authRepository.currentUser == null) {
            _uiState.update { it.copy(errorMessage = "Please log in to watch ads.") }
            return
        }
        if (!_uiState.value.isAdReadyToDisplay) {
            _uiState.update { it.copy(errorMessage = if (isAdLoadingFromRepo.value) "Ad is still loading. Please wait." else "Ad is not ready. Please try again shortly.") }
            if (!isAdLoadingFromRepo.value) loadAd()
            return
        }
        _uiState.update { it.copy(isShowingAd = true, errorMessage = null, isAdLoading = false) }
        viewModelScope.launch {
            adRepository.showAdWithSimpleCallback(activity) {
                _uiState.update { it.copy(isShowingAd = false) }
                onAdWatchedSuccessfully()
                loadAd()
            }
        }
    }

    fun showAdForLuckySpin(activity: Activity, onAdWatched: () -> Unit) {
        if (authRepository.currentUser == null) {
            _uiState.update { it.copy(errorMessage = "Please log in to watch ads.") }
            return
        }
        if (!_uiState.value.isAdReadyToDisplay) {
            _uiState.update { it.copy(errorMessage = "Ad is not ready. Please try again.") }
            if (!isAdLoadingFromRepo.value) loadAd()
            return
        }
        _uiState.update { it.copy(isShowingAd = true, isAdLoading = false) }
        viewModelScope.launch {
            adRepository.showAdWithSimpleCallback(activity) {
                // Here the caller's callback runs before isShowingAd is cleared, the reverse order
                // of the sibling methods.
                onAdWatched()
                _uiState.update { it.copy(isShowingAd = false) }
                loadAd()
            }
        }
    }

    fun showAdWithSimpleCallback(activity: Activity, onAdWatched: () -> Unit) {
        if (authRepository.currentUser == null) {
            _uiState.update { it.copy(errorMessage = "Please log in to watch ads.") }
            return
        }
        if (!_uiState.value.isAdReadyToDisplay) {
            _uiState.update { it.copy(errorMessage = "Ad is not ready. Please try again.") }
            if (!isAdLoadingFromRepo.value) loadAd()
            return
        }
        _uiState.update { it.copy(isShowingAd = true, isAdLoading = false) }
        viewModelScope.launch {
            adRepository.showAdWithSimpleCallback(activity) {
                _uiState.update { it.copy(isShowingAd = false) }
                onAdWatched()
                loadAd()
            }
        }
    }

    /**
     * Resets the reward pair in state, clears the repository's copy, then requests the next ad.
     */
    fun dismissRewardDialog() {
        _uiState.value = _uiState.value.copy(reward = null, isRewardGranted = false)
        adRepository.clearAdReward()
        loadAd()
    }

    /**
     * Clears only the error; other state fields keep their values.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    fun loadInterstitialAd() {
        // Same guard as loadAd, using the interstitial flags.
        if (!_uiState.value.isInterstitialReady && !isInterstitialLoadingFromRepo.value) {
            adRepository.loadInterstitialAd()
        }
    }

    fun showInterstitialAd(activity: Activity, onAdDismissed: () -> Unit) {
        val isReady = _uiState.value.isInterstitialReady
        // With no interstitial ready, onAdDismissed still runs at once, so the caller's flow
        // continues without an ad. A load is requested only if none is in progress.
        if (!_uiState.value.isInterstitialReady) {
            if (!isInterstitialLoadingFromRepo.value) {
                loadInterstitialAd()
            }
            onAdDismissed()
            return
        }
        // Setting isInterstitialReady false before showing means a second call, made before the
        // repository flow updates, takes the not-ready branch.
        _uiState.update { it.copy(isShowingAd = true, isInterstitialReady = false) } // Mark as showing
        // After dismissal only isShowingAd is reset here; later readiness comes from the
        // repository's isInterstitialReady flow via the init collector.
        adRepository.showInterstitialAd(activity) {
            _uiState.update { it.copy(isShowingAd = false) }
            onAdDismissed()
        }
    }

    /**
     * Reads the state copy, which the init collector and the show path keep updated.
     */
    fun isInterstitialReady(): Boolean {
        return _uiState.value.isInterstitialReady
    }
}
