/*
 * Holds one selectable language: a code and two display names.
 */
package com.cylevik.matchiq.app.ui.components

data class LanguageOption(
    val code: String,
    val name: String,
    val nativeName: String
)
