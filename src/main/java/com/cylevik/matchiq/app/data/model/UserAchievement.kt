/*
 * Holds one user's progress on one achievement as a Firestore record, with each field mapped to
 * the key of the same name.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Any key missing from the record falls back to its default: incomplete, zero progress and a
 * completedAt of 0.
 */
data class UserAchievement(
    @JvmField @PropertyName("achievementId") val achievementId: String = "",
    @JvmField @PropertyName("userId") val userId: String = "",
    @JvmField @PropertyName("progress") val progress: Int = 0,
    @JvmField @PropertyName("completed") val completed: Boolean = false,
    @JvmField @PropertyName("completedAt") val completedAt: Long = 0L,
    @JvmField @PropertyName("notified") val notified: Boolean = false
)
