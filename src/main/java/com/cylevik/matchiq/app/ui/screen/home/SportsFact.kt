/*
 * Immutable record pairing a fact's title and text with its sport and source.
 */
package com.cylevik.matchiq.app.ui.screen.home

internal data class SportsFact(
    val title: String,
    val fact: String,
    val sport: SportCategory,
    val source: String
)
