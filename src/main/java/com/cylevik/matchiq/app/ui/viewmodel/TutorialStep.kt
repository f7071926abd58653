/*
 * Holds one tutorial step as an immutable value; only the first four properties must be given, the
 * other six have defaults.
 */
package com.cylevik.matchiq.app.ui.viewmodel

/**
 * As a data class, equals and copy cover all ten properties, so copy can change one setting and
 * keep the rest.
 */
data class TutorialStep(
    val stepNumber: Int,
    val title: String,
    val instruction: String,
    val highlightComponent: HighlightTarget,
    val requiresInteraction: Boolean = false,
    val autoProgressDelay: Long = 2000L,
    val celebrationMessage: String? = null,
    val animateHighlight: Boolean = true,
    val iconResId: Int? = null,
    val buttonText: String = "Next"
)
