package com.cylevik.matchiq.app.data.model

/**
 * Kinds of notification the app posts or stores. Each kind is shown on the channel named by
 * channelId (the ids created by NotificationChannelManager). The constant names are stored in
 * Firestore and passed to workers and push payloads, so a rename changes what older records read.
 */
enum class NotificationType(val channelId: String) {
    GENERAL("default_channel"),
    MATCH_INVITATION("match_channel"),
    FRIEND_CHALLENGE("match_channel"),
    FRIEND_REQUEST("friend_channel"),
    DAILY_CHALLENGE("daily_mission_channel"),
    ACHIEVEMENT("reward_channel"),
    STORE_OFFER("store_channel"),
    SYSTEM_UPDATE("system_channel"),
    TOURNAMENT_START("tournament_channel"),
    DAILY_REWARD_AVAILABLE("daily_reward_channel"),
    DAILY_MISSION_REMINDER("daily_mission_channel")
}
