package com.cylevik.matchiq.app.data.repository

import android.content.Context

/**
 * Repository for Local Data (SharedPreferences)
 */
class LocalDataRepository(context: Context) {

    /**
     * MODE_PRIVATE keeps this file readable only by this app.
     */
    private val prefs = context.getSharedPreferences("matchiq_local_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_PENDING_REFERRAL_CODE = "pending_referral_code"
        private const val KEY_INSTALL_REFERRER_CHECKED = "install_referrer_checked"
    }

    /**
     * Save a pending referral code
     */
    fun savePendingReferralCode(code: String) {
        // apply writes to disk asynchronously, but later reads in this process see the value at
        // once.
        prefs.edit().putString(KEY_PENDING_REFERRAL_CODE, code).apply()
    }

    /**
     * Get the pending referral code if one exists
     */
    fun getPendingReferralCode(): String? {
        return prefs.getString(KEY_PENDING_REFERRAL_CODE, null)
    }

    /**
     * Clear the pending referral code
     */
    fun clearPendingReferralCode() {
        prefs.edit().remove(KEY_PENDING_REFERRAL_CODE).apply()
    }

    /**
     * Check if Install Referrer check has been done
     */
    fun isInstallReferrerChecked(): Boolean {
        // Stays false until marked; clearing app data resets it.
        return prefs.getBoolean(KEY_INSTALL_REFERRER_CHECKED, false)
    }

    /**
     * Mark Install Referrer check as done
     */
    fun markInstallReferrerChecked() {
        prefs.edit().putBoolean(KEY_INSTALL_REFERRER_CHECKED, true).apply()
    }
}
