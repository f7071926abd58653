/*
 * Loads, shows and tracks Google Mobile Ads interstitial and rewarded ads, and asks a Firebase
 * callable function to grant a reward after a rewarded ad is earned. Each ad type is held in one
 * nullable field whose setter mirrors its presence into a readiness StateFlow. A separate loading
 * flag blocks duplicate load requests. Construction initializes the MobileAds SDK and starts the
 * first rewarded load, and a held ad is dropped once it is shown, dismissed or fails to show. The
 * show methods differ in how they report outcomes: some pick a random reward type and grant it
 * through the cloud function, while others only invoke a callback when the SDK reports the reward
 * earned.
 */
package com.cylevik.matchiq.app.data.repository

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.functions.FirebaseFunctions
import com.cylevik.matchiq.app.data.model.RewardType
import com.cylevik.matchiq.app.data.model.RewardedAdContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.random.Random

/**
 * Repository class for managing AdMob-related operations.
 * 
 * This class handles:
 * - Loading and showing interstitial ads
 * - Loading and showing rewarded ads
 * - Granting rewards to users via cloud functions
 */
class AdRepository(
    private val context: Context,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val functions: FirebaseFunctions
) { 

    // Keeps the interstitial readiness flow in sync with the held ad.
    private var interstitialAd: InterstitialAd? = null
        set(value) {
            field = value
            // Because every assignment to interstitialAd passes through here, the explicit
            // _isInterstitialReady writes elsewhere repeat the value this setter has already set.
            _isInterstitialReady.value = value != null
        }

    /**
     * Calls the "grantAdReward" callable with the user id, a per-view interaction id and the
     * reward type name. For example, a response {success: true, reward: {type: "COINS", amount:
     * 10}} becomes AdReward(COINS, 10, now). The amount comes from the response, not from local
     * values. Any thrown exception, including one from await, is returned as Result.failure.
     */
    private suspend fun grantAdRewardViaCloud(userId: String, adInteractionId: String, rewardType: RewardType): Result<AdReward> {
        return try {
            val data = hashMapOf("userId" to userId, "adInteractionId" to adInteractionId, "rewardType" to rewardType.name)
            val result = functions
                .getHttpsCallable("grantAdReward")
                .call(data)
                .await()
            val responseData = result.data as? Map<*, *>
            val success = responseData?.get("success") as? Boolean
            if (success == true) {
                val responseMap = result.data as? Map<*, *>
                val rewardMap = responseMap?.get("reward") as? Map<*, *>
                val typeString = rewardMap?.get("type") as? String
                val amountNumber = rewardMap?.get("amount") as? Number // Firebase returns numbers as Number
                // toInt truncates any fractional part, so 10.0 becomes 10.
                val amount = amountNumber?.toInt()

                if (typeString != null && amount != null) {
                    // valueOf throws IllegalArgumentException for a name not in RewardType; the
                    // catch below turns that into a failure.
                    val rewardType = RewardType.valueOf(typeString)
                    val adReward = AdReward(rewardType, amount, System.currentTimeMillis())
                    Log.d("AdRepository", "Ad reward granted: $adReward")
                    Result.success(adReward)
                } else {
                    Log.e("AdRepository", "Malformed reward data from cloud function")
                    Result.failure(Exception("Malformed reward data from cloud function"))
                }
            } else {
                // Reached when success is missing, not a Boolean, or false; the optional message
                // string becomes the failure text.
                val message = (result.data as? Map<*, *>)?.get("message") as? String
                Log.e("AdRepository", "Error granting ad reward: $message")
                Result.failure(Exception(message ?: "Unknown error from cloud function"))
            }
        } catch (e: Exception) {
            Log.e("AdRepository", "Exception when granting ad reward", e)
            Result.failure(e)
        }
    }


    /**
     * True from the start of a rewarded load until either load callback runs; loadRewardedAd and
     * the show methods check it so that only one rewarded request is in flight.
     */
    private val _isAdLoading = MutableStateFlow(false)
    val isAdLoading = _isAdLoading.asStateFlow()
    // Keeps the rewarded readiness flow in sync with the held ad.
    private var rewardedAd: RewardedAd? = null
        set(value) {
            field = value
            _isAdCurrentlyReady.value = value != null
        }
    /**
     * Reads the held ad directly rather than the readiness flow, so it reflects the current state
     * even before collectors see an update.
     */
    fun isAdReady(): Boolean = rewardedAd != null
    /**
     * Set only by showRewardedAd after a successful cloud grant, and kept until clearAdReward
     * resets it.
     */
    private val _adReward = MutableStateFlow<AdReward?>(null) // Starts as null
    val adReward: StateFlow<AdReward?> = _adReward.asStateFlow()
    /**
     * Written by the rewardedAd setter, so it turns false as soon as a shown ad is cleared.
     */
    private val _isAdCurrentlyReady = MutableStateFlow(false) 
    val isAdCurrentlyReady = _isAdCurrentlyReady.asStateFlow() 

    // Ad Unit IDs
    private val adUnitId = "YOUR_REWARDED_AD_UNIT_ID" // Rewarded Ad Unit
    private val coinsRewardAmount = 10 
    private val boosterRewardAmount = 1 
    /**
     * True only while an interstitial request is outstanding; showInterstitialAd checks it before
     * starting another load.
     */
    private val _isInterstitialLoading = MutableStateFlow(false)
    val isInterstitialLoading = _isInterstitialLoading.asStateFlow()

    private val _isInterstitialReady = MutableStateFlow(false) 
    val isInterstitialReady = _isInterstitialReady.asStateFlow() 
    private val interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID" 

    fun isInterstitialAdReady(): Boolean = interstitialAd != null

    /**
     * Does nothing when an ad is already held or a load is in flight, apart from re-asserting
     * readiness for a held ad. Otherwise it marks loading and starts the request in a new
     * coroutine on Dispatchers.Main that is not tied to any lifecycle. A failed load is not
     * retried automatically; the next call starts a new request.
     */
    fun loadInterstitialAd() {
        if (interstitialAd != null || _isInterstitialLoading.value) {
             if (interstitialAd != null) _isInterstitialReady.value = true; // Already loaded
            return
        }
        _isInterstitialLoading.value = true
        _isInterstitialReady.value = false
        val adRequest = AdRequest.Builder().build()
        CoroutineScope(Dispatchers.Main).launch { 
            InterstitialAd.load(context, interstitialAdUnitId, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("AdRepository", "Interstitial ad failed to load: ${adError.message}")
                        interstitialAd = null // Important to clear and allow retry
                        _isInterstitialLoading.value = false
                        _isInterstitialReady.value = false
                    }
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad // Update the ad reference
                        _isInterstitialLoading.value = false
                        _isInterstitialReady.value = true 

                        // showInterstitialAd replaces this callback before showing, so these
                        // handlers apply only to an ad that has not yet gone through that method.
                        ad.fullScreenContentCallback = object: FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                interstitialAd = null // Clear ad after dismissal
                                _isInterstitialReady.value = false
                                loadInterstitialAd() // Preload next one
                            }
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.e("AdRepository", "Interstitial ad failed to show: ${adError.message}")
                                interstitialAd = null // Clear ad on show fail
                                _isInterstitialReady.value = false
                            }
                            override fun onAdShowedFullScreenContent() {
                                interstitialAd = null // Ad is showing, clear our reference
                            }
                            override fun onAdClicked() {}
                            override fun onAdImpression() {}
                        }
                    }
                }
            )
        }
    }

    /**
     * When no ad is held, it starts a load if none is running and calls onAdDismissed at once, so
     * the caller's flow continues without waiting. Otherwise it installs its own callback and
     * shows the ad.
     */
    fun showInterstitialAd(activity: Activity, onAdDismissed: () -> Unit) {
        if (interstitialAd == null) {
            if (!_isInterstitialLoading.value) {
                loadInterstitialAd()
            }
            onAdDismissed() // Proceed if no ad
            return
        }

        // onAdShowedFullScreenContent already clears the field, so by dismissal the field is null
        // and the loading flag is false, which lets the preload below start a new request.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                _isInterstitialReady.value = false 
                onAdDismissed()
                // The caller's continuation runs before the next load is requested.
                loadInterstitialAd() // Preload next
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e("AdRepository", "Interstitial ad failed to show: ${adError.message}")
                interstitialAd = null
                _isInterstitialReady.value = false
                // Unlike dismissal, a show failure does not request the next interstitial; the
                // next call to showInterstitialAd or loadInterstitialAd does that.
                onAdDismissed() 
            }
            override fun onAdShowedFullScreenContent() {
                interstitialAd = null
            }
        }
        interstitialAd?.show(activity)
    }

    /**
     * Each construction initializes the SDK and starts a rewarded load, so a rewarded ad can be
     * held before any show method is called.
     */
    init {
        MobileAds.initialize(context) { initializationStatus ->
            Log.d("AdRepository", "MobileAds initialized: ${initializationStatus.adapterStatusMap}")
        }

        loadRewardedAd()
    }

    /**
     * Follows the same guard and flag steps as loadInterstitialAd. On load failure only the
     * loading flag is cleared, so a later call can retry.
     */
    fun loadRewardedAd() {
        if (rewardedAd != null || _isAdLoading.value) {
            if (rewardedAd != null) _isAdCurrentlyReady.value = true; // Already loaded
            return
        }
        _isAdLoading.value = true
        _isAdCurrentlyReady.value = false 

        val adRequest = AdRequest.Builder().build()
        CoroutineScope(Dispatchers.Main).launch { 
            RewardedAd.load(context, adUnitId, adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("AdRepository", "Rewarded ad failed to load: ${adError.message}")
                        rewardedAd = null // Important to clear and allow retry
                        _isAdLoading.value = false
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        _isAdLoading.value = false

                        // Unlike the interstitial default, both dismissal and show failure here
                        // request the next rewarded ad.
                        ad.fullScreenContentCallback = object: FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                rewardedAd = null
                                loadRewardedAd() // Preload next one
                            }
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.e("AdRepository", "Rewarded ad failed to show: ${adError.message}")
                                rewardedAd = null // Clear ad on show fail
                                loadRewardedAd() // Try to reload
                            }
                            override fun onAdShowedFullScreenContent() {
                                rewardedAd = null // Ad is showing, clear our reference for now
                            }
                            override fun onAdClicked() {}
                            override fun onAdImpression() {}
                        }
                    }
                }
            )
        }
    }

    
    /**
     * Reports null when no ad is held or no user is signed in. Inside the SDK's reward callback,
     * the LUCKY_SPIN context reports null without any grant. Every other context grants a random
     * reward type through the cloud function and publishes it to adReward. The parameter named
     * context shadows the class's Context property within this method.
     */
    fun showRewardedAd(activity: Activity, context: RewardedAdContext, onAdWatched: (AdReward?) -> Unit) {
        if (rewardedAd != null) {
            val currentUser = authRepository.getCurrentUser()
            if (currentUser != null) {
                // The lambda runs only when the SDK reports the reward earned; if the ad is closed
                // before that, onAdWatched is not called from this path.
                rewardedAd?.show(activity) { rewardItem ->
                    if (context == RewardedAdContext.LUCKY_SPIN) {
                        onAdWatched(null)
                    } else {
                        // nextInt(100) yields 0 to 99. Values 0 to 69 give COINS (70%), 70 to 84
                        // give FIFTY_FIFTY_BOOSTER (15%), and 85 to 99 give TWO_XP_BOOSTER (15%).
                        // For example, a roll of 80 yields FIFTY_FIFTY_BOOSTER.
                        val randomNumber = Random.nextInt(100)
                        val rewardType = when {
                            randomNumber < 70 -> RewardType.COINS
                            randomNumber < 85 -> RewardType.FIFTY_FIFTY_BOOSTER
                            else -> RewardType.TWO_XP_BOOSTER
                        }

                        // A fresh id is created for each earned reward and sent as adInteractionId
                        // with the grant request.
                        val adInteractionId = UUID.randomUUID().toString()

                        // onAdWatched is invoked on an IO thread here, unlike
                        // showAdForGenericReward, which switches to Main first.
                        CoroutineScope(Dispatchers.IO).launch {
                            val rewardResult = grantAdRewardViaCloud(currentUser.uid, adInteractionId, rewardType)
                            
                            if (rewardResult.isSuccess) {
                                val grantedReward = rewardResult.getOrThrow()
                                _adReward.value = grantedReward
                                onAdWatched(grantedReward)
                            } else {
                                Log.e("AdRepository", "Ad reward not granted: ${rewardResult.exceptionOrNull()?.message}")
                                onAdWatched(null)
                            }
                        }
                    }
                }
            } else onAdWatched(null)
        } else onAdWatched(null)
    }

    /**
     * Invokes onAdWatched only after the SDK reports the reward earned, with no cloud grant. When
     * no ad is held it only starts a load if none is running, and the callback is not invoked.
     */
    fun showAdWithSimpleCallback(activity: Activity, onAdWatched: () -> Unit) {
        if (rewardedAd != null) {
            rewardedAd?.show(activity) { rewardItem ->
                // The ad has been watched and the reward earned.
                // Execute the callback function provided by the UI.
                onAdWatched()
            }
        } else {
            // Optionally, trigger an ad load request.
            if (!_isAdLoading.value) {
                loadRewardedAd()
            }
        }
    }

    /**
     * Failures for a missing ad or a signed-out user are reported at once on the caller's thread.
     * After an earned reward, the cloud grant result is delivered on Main. Nothing is reported if
     * the ad closes before the reward is earned.
     */
    fun showAdForGenericReward(activity: Activity, onRewardResult: (Result<AdReward>) -> Unit) {
        if (rewardedAd == null) {
            if (!_isAdLoading.value) loadRewardedAd()
            // The load started just above does not delay this result; the caller receives the
            // failure immediately.
            onRewardResult(Result.failure(Exception("Ad not ready.")))
            return
        }
        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            onRewardResult(Result.failure(Exception("User not logged in.")))
            return
        }

        rewardedAd?.show(activity) { rewardItem -> // SDK's Reward Item
            // SDK has confirmed reward. Now call your backend.
            val randomNumber = Random.nextInt(100)
            // Uses the same 70/15/15 split as showRewardedAd; for example, a roll of 90 yields
            // TWO_XP_BOOSTER.
            val rewardType = when {
                randomNumber < 70 -> RewardType.COINS
                randomNumber < 85 -> RewardType.FIFTY_FIFTY_BOOSTER
                else -> RewardType.TWO_XP_BOOSTER
            }
            val adInteractionId = UUID.randomUUID().toString() // Generate unique ID

            CoroutineScope(Dispatchers.IO).launch {
                val cloudResult = grantAdRewardViaCloud(currentUser.uid, adInteractionId, rewardType)
                withContext(Dispatchers.Main) { // Switch back to Main for UI callback
                    onRewardResult(cloudResult)
                }
            }
        }
    }

    
    /**
     * Resets the published reward; showRewardedAd sets it again on the next successful grant.
     */
    fun clearAdReward() {
        _adReward.value = null 
    }

    /**
     * Behaves like showAdWithSimpleCallback with extra logging. No cloud grant happens here, so
     * whatever the refill grants is left to onAdWatched.
     */
    fun showRewardedAdForHeartRefill(activity: Activity, onAdWatched: () -> Unit) {
        // Check if a rewarded ad is ready and loaded in this repository.
        if (rewardedAd != null) {
            // If the ad is ready, show it.
            // The 'rewardItem' lambda is where the code runs after the ad is successfully watched.
            rewardedAd?.show(activity) { rewardItem ->
                Log.d("AdRepository", "User watched ad for heart refill. Granting reward via callback.")
                
                // Call the simple callback provided by the caller.
                onAdWatched() 
            }
        } else {
            // If the ad is not ready, log a message and try to load a new one in the background.
            Log.d("AdRepository", "showRewardedAdForHeartRefill: Ad not ready.")
            // With no ad held, onAdWatched is not invoked; the caller gets no signal beyond the
            // log line.
            if (!_isAdLoading.value) {
                loadRewardedAd()
            }
        }
    }
}
