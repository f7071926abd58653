/*
 * Firestore-mapped tally of head-to-head wins between two players, each field stored under its own
 * name.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

data class RivalryStats(
    @PropertyName("player1Id") val player1Id: String,
    @PropertyName("player2Id") val player2Id: String,
    @PropertyName("player1Wins") val player1Wins: Int,
    @PropertyName("player2Wins") val player2Wins: Int
)
