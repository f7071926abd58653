package com.cylevik.matchiq.app.ui.viewmodel

/**
 * UI state for translation preferences
 */
data class TranslationState(
    val isEnabled : Boolean = false,
    val isPremiumUser : Boolean = false,
    val selectedLanguage: String? = null, // Currently selected translation language
    val isInitializing : Boolean = false,
    val isTranslating: Boolean = false,
    val errorMessage: String? = null,
    val translationReady: Boolean = false
)
