/*
 * Pairs a string reward type with an integer amount.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class Reward(
    val type: String,
    val amount: Int
)
