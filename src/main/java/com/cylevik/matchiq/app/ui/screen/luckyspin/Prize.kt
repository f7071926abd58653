/*
 * Describes one prize: name, Int emoji value, rarity, optional id and description.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

data class Prize(
    val id: String = "",
    val name: String,
    val emoji: Int,
    val rarity: PrizeRarity,
    val description: String = ""
)
