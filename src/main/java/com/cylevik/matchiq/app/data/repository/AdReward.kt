/*
 * Holds one ad reward's type, amount and Long timestamp as immutable values.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.RewardType

data class AdReward(
    val type: RewardType,
    val amount: Int,
    val timestamp: Long
)
