package com.cylevik.matchiq.app.ui.components

import com.cylevik.matchiq.app.data.model.EmoteType

/**
 * Configuration for an emote option.
 */
data class EmoteConfig(
    val type: EmoteType,
    val displayText: String,
    val lottieFileName: String
)
