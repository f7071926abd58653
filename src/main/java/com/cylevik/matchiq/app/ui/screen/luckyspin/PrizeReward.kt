package com.cylevik.matchiq.app.ui.screen.luckyspin

import com.cylevik.matchiq.app.ui.viewmodel.Reward

/**
 * Maps a wheel prize to the reward it grants, read from the prize name: the type is one of
 * "coins", "fiftyFifty", "xpBoost", "spin", "xp" or "revive" (empty when the name names none of
 * them), and the amount is the first number in the name, 1 when there is none.
 */
fun convertPrizeToReward(prize: Prize): Reward {
    val name = prize.name.lowercase()
    val type = when {
        "50/50" in name || "fifty" in name -> "fiftyFifty"
        "boost" in name || "2x" in name -> "xpBoost"
        "spin" in name -> "spin"
        "revive" in name || "heart" in name -> "revive"
        "coin" in name -> "coins"
        "xp" in name -> "xp"
        else -> ""
    }
    // "50/50" and "2x" are part of the labels, not amounts.
    val amount = Regex("\\d+").find(name.replace("50/50", "").replace("2x", ""))?.value?.toIntOrNull() ?: 1
    return Reward(type = type, amount = amount)
}
