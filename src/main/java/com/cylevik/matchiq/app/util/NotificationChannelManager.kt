/*
 * Registers the app's notification groups and channels on API 26+ and offers queries and settings
 * shortcuts for them. createNotificationChannels first registers four groups, then nine channels.
 * Each channel comes from a NotificationChannels factory and gets its description, group, lights,
 * vibration and badge in an apply block before it is handed to the system. The only state is the
 * NotificationManager taken from the constructor context; the methods that open settings use their
 * own context argument instead.
 */
package com.cylevik.matchiq.app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

/**
 * Utility class for managing notification channels
 */
class NotificationChannelManager(private val context: Context) {

    /**
     * These IDs are the keys under which Android stores channels and their user settings. Renaming
     * one creates a separate channel and leaves the old one in the system settings.
     */
    companion object {
        // Channel IDs
        const val CHANNEL_DEFAULT = "default_channel"
        const val CHANNEL_MATCH = "match_channel"
        const val CHANNEL_DAILY_REWARD = "daily_reward_channel"
        const val CHANNEL_TOURNAMENT = "tournament_channel"
        const val CHANNEL_FRIEND = "friend_channel"
        const val CHANNEL_DAILY_MISSION = "daily_mission_channel"
        const val CHANNEL_REWARD = "reward_channel"
        const val CHANNEL_STORE = "store_channel"
        const val CHANNEL_SYSTEM = "system_channel"

        // Channel Groups
        const val GROUP_GAME = "game_group"
        const val GROUP_SOCIAL = "social_group"
        const val GROUP_REWARDS = "rewards_group"
        const val GROUP_SYSTEM = "system_group"
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Create all notification channels
     */
    fun createNotificationChannels() {
        // Channels exist only from API 26, so on older devices this whole method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel groups
            createChannelGroups()

            // Create channels
            createTournamentChannel()
            createDailyRewardChannel()
            createDailyMissionChannel()
            createMatchChannel()
            createFriendChannel()
            createRewardChannel()
            createStoreChannel()
            createSystemChannel()
            createDefaultChannel()
        }
    }

    /**
     * Create notification channel groups
     */
    private fun createChannelGroups() {
        val gameGroup = NotificationChannels.createGameGroup()
        val socialGroup = NotificationChannels.createSocialGroup()
        val rewardsGroup = NotificationChannels.createRewardsGroup()
        val systemGroup = NotificationChannels.createSystemGroup()
        notificationManager.createNotificationChannelGroups(
            listOf(gameGroup, socialGroup, rewardsGroup, systemGroup)
        )
    }

    /**
     * Create default notification channel
     */
    private fun createDefaultChannel() {
        val channel = NotificationChannels.createDefaultChannel().apply {
            description = "General app notifications"
            NotificationChannels.assignSystemGroup(this)
            enableLights(true)
            enableVibration(true)
            NotificationChannels.enableBadge(this)
        }
        // Once a channel ID exists, a later create call can change little beyond its name and
        // description. Importance, lights and vibration stay as first created or as the user set
        // them.
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create match notification channel
     */
    private fun createMatchChannel() {
        val channel = NotificationChannels.createMatchChannel().apply {
            NotificationChannels.describeMatchChannel(this)
            NotificationChannels.assignGameGroup(this)
            enableLights(true)
            enableVibration(true)
            NotificationChannels.enableBadge(this)
            // The values alternate off and on in milliseconds: wait 0, buzz 400, pause 200, buzz
            // 400, which totals 1 s.
            vibrationPattern = longArrayOf(0, 400, 200, 400)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create daily reward notification channel
     */
    private fun createDailyRewardChannel() {
        val channel = NotificationChannels.createDailyRewardChannel().apply {
            description = "Daily reward reminders and streak bonuses"
            NotificationChannels.assignRewardsGroup(this)
            enableLights(true)
            enableVibration(true)
            NotificationChannels.enableBadge(this)
            // 0 delay, 300 buzz, 200 pause, 300 buzz gives 800 ms, a shorter pulse than the match
            // channel.
            vibrationPattern = longArrayOf(0, 300, 200, 300)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create tournament notification channel
     */
    private fun createTournamentChannel() {
        val channel = NotificationChannels.createTournamentChannel().apply {
            description = "Tournament reminders, results, and updates"
            NotificationChannels.assignGameGroup(this)
            enableLights(true)
            enableVibration(true)
            NotificationChannels.enableBadge(this)
            // 500 + 200 + 500 gives 1.2 s, the longest pattern set here.
            vibrationPattern = longArrayOf(0, 500, 200, 500)
            // This is the only channel here that sets its sound explicitly, as the default
            // notification tone with event usage; the others keep the platform's default sound.
            setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build()
            )
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create friend notification channel
     */
    private fun createFriendChannel() {
        val channel = NotificationChannels.createFriendChannel().apply {
            description = "Friend requests, challenges, and social updates"
            // The group ID is given as the constant instead of through a helper, so it must equal
            // one of the group IDs registered in createChannelGroups.
            group = GROUP_SOCIAL
            enableLights(true)
            enableVibration(true)
            NotificationChannels.enableBadge(this)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create daily mission notification channel
     */
    private fun createDailyMissionChannel() {
        val channel = NotificationChannels.createDailyMissionChannel().apply {
            description = "Daily mission reminders and progress"
            NotificationChannels.assignGameGroup(this)
            enableLights(true)
            // Mission reminders keep lights and the badge but are created without vibration.
            enableVibration(false)
            NotificationChannels.enableBadge(this)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create reward notification channel
     */
    private fun createRewardChannel() {
        val channel = NotificationChannels.createRewardChannel().apply {
            NotificationChannels.describeRewardsChannel(this)
            NotificationChannels.assignRewardsGroup(this)
            enableLights(true)
            enableVibration(true)
            NotificationChannels.enableBadge(this)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create store notification channel
     */
    private fun createStoreChannel() {
        val channel = NotificationChannels.createStoreChannel().apply {
            NotificationChannels.describeStoreChannel(this)
            NotificationChannels.assignSystemGroup(this)
            enableLights(false)
            // Store notifications get neither lights nor vibration.
            enableVibration(false)
            // Only this channel hides its badge.
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create system notification channel
     */
    private fun createSystemChannel() {
        val channel = NotificationChannels.createSystemChannel().apply {
            NotificationChannels.describeSystemChannel(this)
            NotificationChannels.assignSystemGroup(this)
            enableLights(true)
            // System notifications light up without vibrating.
            enableVibration(false)
            NotificationChannels.enableBadge(this)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Check if notifications are enabled
     */
    fun areNotificationsEnabled(): Boolean {
        // This reflects the app-wide switch, not any single channel; on API 33+ it also reports
        // false while POST_NOTIFICATIONS is not granted.
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * Get all notification channels
     */
    fun getAllChannels(): List<NotificationChannel> {
        // Returns what the system stores for this package, including any settings the user has
        // changed, not the values configured above.
        return notificationManager.notificationChannels
    }

    /**
     * Delete a notification channel
     */
    fun deleteChannel(channelId: String) {
        // Recreating a deleted ID brings back the old channel with its earlier settings, so a
        // truly fresh configuration needs a new ID.
        notificationManager.deleteNotificationChannel(channelId)
    }

    /**
     * Open notification settings for the app
     */
    fun openNotificationSettings(context: Context) {
        // From API 26 the intent opens the app's notification screen directly; older versions fall
        // back to the app details page, which is addressed by a package URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        } else {
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${context.packageName}")
            }
        }
        context.startActivity(intent)
    }

    /**
     * Open notification channel settings
     */
    fun openChannelSettings(context: Context, channelId: String) {
        val intent = Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channelId)
        }
        context.startActivity(intent)
    }

    /**
     * Check if a specific channel is enabled
     */
    fun isChannelEnabled(channelId: String): Boolean {
        // An unknown ID yields null, and null is not IMPORTANCE_NONE, so it reports true. Only an
        // existing channel set to none reports false.
        return notificationManager.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
    }
}
