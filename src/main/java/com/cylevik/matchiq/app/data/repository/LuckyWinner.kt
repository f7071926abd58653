/*
 * Holds one prize draw result: the winner, the prize and when it happened.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.Timestamp

data class LuckyWinner(
    val username: String = "",
    val prizeName: String = "",
    val prizeRarity: String = "",
    @JvmField val timestamp: Timestamp = Timestamp.now()
)
