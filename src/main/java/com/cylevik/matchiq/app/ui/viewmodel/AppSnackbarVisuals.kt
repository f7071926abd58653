package com.cylevik.matchiq.app.ui.viewmodel

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * A snackbar message with its kind; the kind lets the screen style it and skip NONE.
 */
data class AppSnackbarVisuals(
    override val message: String,
    val type: SnackbarType = SnackbarType.INFO,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = SnackbarDuration.Short
) : SnackbarVisuals
