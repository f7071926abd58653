/*
 * Shows a single status line for the translation language model. It picks one of three states in
 * priority order: downloading spinner, success message, then error. Both inputs are State holders
 * read during composition, so a change to translationState or showSuccessMessage recomposes the
 * row. This function only reads the flag and never resets it.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.viewmodel.TranslationState

/**
 * Translation status indicator.
 */
@Composable
private fun TranslationStatusContent(
    translationState: State<TranslationState>,
    showSuccessMessage: MutableState<Boolean>
) {
    // When no branch matches, the row stays empty but still takes its padding, 48dp by 24dp.
    Row(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Initializing wins over everything else, so the spinner hides both a pending success flag
        // and any error message.
        if (translationState.value.isInitializing) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MatchIQColors.electricBlue,
                strokeWidth = 2.dp
            )
            Text(
                text = "Downloading language model...",
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )
        } else if (showSuccessMessage.value) {
            // Reached only when not initializing. While showSuccessMessage stays true, it also
            // hides any errorMessage set later.
            val colors = MatchIQColors
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colors.neonGreen
            )
            Text(
                text = "Translation Ready!",
                color = colors.neonGreen,
                style = MaterialTheme.typography.labelLarge
            )
        } else if (translationState.value.errorMessage != null) {
            val colors = MatchIQColors
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colors.fireRed
            )
            // translationState.value is read again here, so the compiler cannot smart-cast from
            // the earlier null check; hence the Error fallback.
            Text(
                text = translationState.value.errorMessage ?: "Error",
                color = colors.fireRed,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
