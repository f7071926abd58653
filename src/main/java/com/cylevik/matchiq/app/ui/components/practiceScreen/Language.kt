/*
 * Plain value holder for a language: code, names and flag text.
 */
package com.cylevik.matchiq.app.ui.components.practiceScreen

data class Language(
    val code: String,
    val name: String,
    val nativeName: String,
    val flag: String,
)
