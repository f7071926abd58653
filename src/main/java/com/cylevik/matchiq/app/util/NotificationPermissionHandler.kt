/*
 * Wraps the POST_NOTIFICATIONS runtime permission so callers need not branch on API level: below
 * 33 the permission counts as granted, no request is made and no rationale is due. The expected
 * order is to create the launcher while the activity is being set up, then pass it to
 * requestPermission. The granted or denied callback runs when the system dialog returns.
 */
package com.cylevik.matchiq.app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Notification permission handler for Android 13+
 */
class NotificationPermissionHandler(private val context: Context) {

    companion object {
        const val NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    }

    /**
     * Check if notification permission is granted
     */
    fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, NOTIFICATION_PERMISSION) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            true // Not required on Android 12 and below
        }
    }

    /**
     * Create permission launcher for activity
     */
    fun createPermissionLauncher(
        activity: ComponentActivity,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ): ActivityResultLauncher<String> {
        // Registration must happen before the activity reaches STARTED, for example in onCreate,
        // or it throws; the contract delivers one Boolean per request.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }
    }

    /**
     * Request notification permission
     */
    fun requestPermission(launcher: ActivityResultLauncher<String>) {
        // Below API 33 nothing is launched, so neither callback passed to createPermissionLauncher
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher.launch(NOTIFICATION_PERMISSION)
        }
    }

    /**
     * Check if should show permission rationale
     */
    fun shouldShowPermissionRationale(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.shouldShowRequestPermissionRationale(NOTIFICATION_PERMISSION)
        } else {
            // Before API 33 there is no runtime prompt, so no rationale is ever due.
            false
        }
    }
}
