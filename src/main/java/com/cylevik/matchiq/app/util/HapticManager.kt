/*
 * Gives UI code one place to fire a short click vibration; it is reached through
 * LocalHapticManager, and reading that local without a provided value throws. The vibrator is
 * looked up lazily on the first allowed click, through VibratorManager on API 31+ and the older
 * service below that.
 */
package com.cylevik.matchiq.app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import androidx.compose.runtime.staticCompositionLocalOf

import com.cylevik.matchiq.app.data.local.AppSettings

/**
 * CompositionLocal for HapticManager
 */
val LocalHapticManager = staticCompositionLocalOf<HapticManager> {
    error("No HapticManager provided")
}

class HapticManager(
    private val context: Context
) {

    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun performClickHaptic() {

        // The setting is read on every call and before the vibrator is touched, so with haptics
        // off the lazy lookup never runs.
        if (AppSettings.isHapticFeedbackEnabled().not()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))

        } else {

            @Suppress("DEPRECATION")
            vibrator.vibrate(50)

        }
    }

}
