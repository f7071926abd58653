/*
 * Wraps the shared FirebaseRemoteConfig instance and exposes each remote key through a typed
 * getter. Construction sets a one-hour minimum fetch interval and registers the in-code defaults
 * map. Every getter therefore returns a default until fetchAndActivate has activated fetched
 * values. Getters read the currently active values synchronously and never fetch on their own, so
 * callers decide when to call fetchAndActivate. Keys are public constants in the companion object,
 * and getStoreAnnouncements and getAllConfig combine several of the single-key getters.
 */
package com.cylevik.matchiq.app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await

/**
 * Manages Firebase Remote Configuration with typed config + safe defaults.
 */
class RemoteConfigManager {

    /**
     * getInstance returns a shared instance, so the settings and defaults applied here affect any
     * other code using that instance; both calls start asynchronous tasks that this initializer
     * does not wait on.
     */
    private val remoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().also { rc ->
            rc.setConfigSettingsAsync(
                remoteConfigSettings {
                    // 60 minutes minimum fetch interval.
                    minimumFetchIntervalInSeconds = 3600
                }
            )
            // Registers DEFAULTS. An Int default such as 50 is read back through getLong. A key
            // with neither an active remote value nor a default makes the getters return the
            // library's static fallbacks: false, 0 or an empty string.
            rc.setDefaultsAsync(DEFAULTS)
        }

    /**
     * Fetches latest Remote Config values and activates them.
     */
    suspend fun fetchAndActivate(): Boolean {
        // The result is true only when fetched values were activated; false covers both a thrown
        // error and the library's own false result, so a false return does not by itself mean the
        // fetch failed.
        return try {
            // await suspends the coroutine until the Task completes and rethrows its failure,
            // which the catch turns into false; with the 3600-second interval, a repeat call
            // within an hour is answered from cached values rather than the network.
            remoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            // Do not crash on config fetch issues.
            // Keep active/default values and continue.
            false
        }
    }

    // ----------------------- Premium / Banners -----------------------

    fun isPremiumBannerEnabled(): Boolean =
        remoteConfig.getBoolean(KEY_PREMIUM_BANNER_ENABLED)

    fun getPremiumBannerText(): String =
        remoteConfig.getString(KEY_PREMIUM_BANNER_TEXT)

    /**
     * toInt keeps only the low 32 bits of the stored Long, so the remote value is expected to fit
     * in an Int; with no remote value active this returns the default 0.
     */
    fun getPremiumDiscountPercentage(): Int =
        remoteConfig.getLong(KEY_PREMIUM_DISCOUNT_PERCENTAGE).toInt()

    // ----------------------- Flash Sale -----------------------

    fun isFlashSaleEnabled(): Boolean =
        remoteConfig.getBoolean(KEY_FLASH_SALE_ENABLED)

    fun getFlashSaleMessage(): String =
        remoteConfig.getString(KEY_FLASH_SALE_MESSAGE)

    // ----------------------- Home Screen Flash Sale -----------------------

    /**
     * Whether the home screen flash sale is enabled.
     */
    fun isHomeFlashSaleEnabled(): Boolean =
        remoteConfig.getBoolean(KEY_HOME_FLASH_SALE_ENABLED)

    fun getHomeFlashSaleTitle(): String =
        remoteConfig.getString(KEY_HOME_FLASH_SALE_TITLE)

    fun getHomeFlashSaleDescription(): String =
        remoteConfig.getString(KEY_HOME_FLASH_SALE_DESCRIPTION)

    fun getHomeFlashSaleButtonText(): String =
        remoteConfig.getString(KEY_HOME_FLASH_SALE_BUTTON_TEXT)

    // ----------------------- App Control -----------------------

    fun getMinAppVersion(): Int =
        remoteConfig.getLong(KEY_MIN_APP_VERSION).toInt()

    /**
     * Read independently of getMinAppVersion; nothing in this class compares either value against
     * the installed app version.
     */
    fun isForceUpdateRequired(): Boolean =
        remoteConfig.getBoolean(KEY_FORCE_UPDATE_REQUIRED)

    fun isMaintenanceMode(): Boolean =
        remoteConfig.getBoolean(KEY_MAINTENANCE_MODE)

    fun getMaintenanceMessage(): String =
        remoteConfig.getString(KEY_MAINTENANCE_MESSAGE)

    // ----------------------- Features -----------------------

    fun isMultiplayerEnabled(): Boolean =
        remoteConfig.getBoolean(KEY_FEATURE_MULTIPLAYER_ENABLED)

    /**
     * Same Long-to-Int narrowing as getPremiumDiscountPercentage; returns 50 while only defaults
     * are active.
     */
    fun getMaxDailyMatches(): Int =
        remoteConfig.getLong(KEY_MAX_DAILY_MATCHES).toInt()

    // ----------------------- Store Special Offers -----------------------

    fun isStoreAnnouncementEnabled(): Boolean =
        remoteConfig.getBoolean(KEY_STORE_ANNOUNCEMENT_ENABLED)

    fun getStoreBannerText(): String =
        remoteConfig.getString(KEY_STORE_BANNER_TEXT)

    fun getStoreBannerColor(): String =
        remoteConfig.getString(KEY_STORE_BANNER_COLOR)

    /**
     * Collects the four numbered announcement keys in order, dropping any slot that is empty or
     * whitespace-only, so a single slot can be switched off remotely by setting it to an empty
     * string.
     */
    fun getStoreAnnouncements(): List<String> {
        val announcements = mutableListOf<String>()
        val a1 = remoteConfig.getString(KEY_STORE_ANNOUNCEMENT_1)
        val a2 = remoteConfig.getString(KEY_STORE_ANNOUNCEMENT_2)
        val a3 = remoteConfig.getString(KEY_STORE_ANNOUNCEMENT_3)
        val a4 = remoteConfig.getString(KEY_STORE_ANNOUNCEMENT_4)

        // Example: if slots 1 and 3 are blank and slots 2 and 4 hold text, the result is [a2, a4],
        // keeping key order.
        if (a1.isNotBlank()) announcements.add(a1)
        if (a2.isNotBlank()) announcements.add(a2)
        if (a3.isNotBlank()) announcements.add(a3)
        if (a4.isNotBlank()) announcements.add(a4)

        // When all four slots are blank the result still holds one fixed welcome line, so callers
        // never receive an empty list. This method does not consult isStoreAnnouncementEnabled;
        // that check is left to the caller.
        return announcements.ifEmpty { listOf("Welcome to MatchIQ Store!") }
    }

    /**
     * Returns a subset of the config values.
     */
    fun getAllConfig(): Map<String, Any> {
        // Each value comes from its getter at call time, so the map reflects the active config at
        // that moment; only these five keys appear in it.
        return mapOf(
            KEY_PREMIUM_BANNER_ENABLED to isPremiumBannerEnabled(),
            KEY_PREMIUM_BANNER_TEXT to getPremiumBannerText(),
            KEY_FLASH_SALE_ENABLED to isFlashSaleEnabled(),
            KEY_MAINTENANCE_MODE to isMaintenanceMode(),
            KEY_FEATURE_MULTIPLAYER_ENABLED to isMultiplayerEnabled()
        )
    }

    /**
     * DEFAULTS is read while the remoteConfig field initializes. Because it lives in the companion
     * object, it is built before any instance exists.
     */
    companion object {
        private const val TAG = "RemoteConfigManager"

        // Keys
        const val KEY_PREMIUM_BANNER_ENABLED = "premium_banner_enabled"
        const val KEY_PREMIUM_BANNER_TEXT = "premium_banner_text"
        const val KEY_PREMIUM_DISCOUNT_PERCENTAGE = "premium_discount_percentage"
        const val KEY_FLASH_SALE_ENABLED = "flash_sale_enabled"
        const val KEY_FLASH_SALE_MESSAGE = "flash_sale_message"
        const val KEY_MIN_APP_VERSION = "min_app_version"
        const val KEY_FORCE_UPDATE_REQUIRED = "force_update_required"
        const val KEY_MAINTENANCE_MODE = "maintenance_mode"
        const val KEY_MAINTENANCE_MESSAGE = "maintenance_message"
        const val KEY_FEATURE_MULTIPLAYER_ENABLED = "feature_multiplayer_enabled"
        const val KEY_STORE_BANNER_TEXT = "store_banner_text"
        const val KEY_STORE_BANNER_COLOR = "store_banner_color"
        const val KEY_MAX_DAILY_MATCHES = "max_daily_matches"
        const val KEY_STORE_ANNOUNCEMENT_ENABLED = "store_announcement_enabled"
        const val KEY_STORE_ANNOUNCEMENT_1 = "store_announcement_1"
        const val KEY_STORE_ANNOUNCEMENT_2 = "store_announcement_2"
        const val KEY_STORE_ANNOUNCEMENT_3 = "store_announcement_3"
        const val KEY_STORE_ANNOUNCEMENT_4 = "store_announcement_4"

        // Home screen flash sale keys
        const val KEY_HOME_FLASH_SALE_ENABLED = "home_flash_sale_enabled"
        const val KEY_HOME_FLASH_SALE_TITLE = "home_flash_sale_title"
        const val KEY_HOME_FLASH_SALE_DESCRIPTION = "home_flash_sale_description"
        const val KEY_HOME_FLASH_SALE_BUTTON_TEXT = "home_flash_sale_button_text"

        /**
         * Safe defaults used until fetched values are activated.
         */
        private val DEFAULTS: Map<String, Any> = mapOf(
            KEY_PREMIUM_BANNER_ENABLED to false,
            KEY_PREMIUM_BANNER_TEXT to "\uD83C\uDF89 Limited Time: Get Premium & Save Big!",
            KEY_PREMIUM_DISCOUNT_PERCENTAGE to 0,
            KEY_FLASH_SALE_ENABLED to false,
            KEY_FLASH_SALE_MESSAGE to "\u26A1 Flash Sale: 50% Extra Coins!",
            KEY_MIN_APP_VERSION to 1,
            KEY_FORCE_UPDATE_REQUIRED to false,
            KEY_MAINTENANCE_MODE to false,
            KEY_MAINTENANCE_MESSAGE to "We're upgrading! Back soon.",
            KEY_FEATURE_MULTIPLAYER_ENABLED to true,
            KEY_STORE_BANNER_TEXT to "\uD83C\uDF81 New Items Added!",
            KEY_STORE_BANNER_COLOR to "#FF6B35",
            KEY_MAX_DAILY_MATCHES to 50,
            KEY_STORE_ANNOUNCEMENT_ENABLED to true,
            KEY_STORE_ANNOUNCEMENT_1 to "\u26A1 New Year Sale: Extra Coins on All Packs!",
            KEY_STORE_ANNOUNCEMENT_2 to "\uD83C\uDF81 Limited Time: 129 Pack for Just \u20B999!",
            KEY_STORE_ANNOUNCEMENT_3 to "\uD83D\uDD25 Special Offer: 249 Pack Now \u20B9199!",
            KEY_STORE_ANNOUNCEMENT_4 to "\uD83C\uDFAF Exclusive Deal: 399 Pack for \u20B9299!",
            // Home screen flash sale defaults
            KEY_HOME_FLASH_SALE_ENABLED to true,
            KEY_HOME_FLASH_SALE_TITLE to "Weekend Flash Sale!",
            KEY_HOME_FLASH_SALE_DESCRIPTION to "Limited time: 50% OFF on all power-ups, boosters, and premium themes!",
            KEY_HOME_FLASH_SALE_BUTTON_TEXT to "Shop Deals"
        )
    }
}
