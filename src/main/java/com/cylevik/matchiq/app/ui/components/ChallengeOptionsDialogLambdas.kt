/*
 * Holds four fixed composable text blocks as values on a singleton object, so each lambda is built
 * once and reused on every read. None takes parameters or reads state.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ChallengeOptionsDialogLambdas {
    val lambda1: @Composable () -> Unit = @androidx.compose.runtime.Composable {
            Text(
                text = "Category"
            )
        }
    val lambda2: @Composable () -> Unit = @androidx.compose.runtime.Composable {
            Text(
                text = "Difficulty"
            )
        }
    /**
     * The RowScope receiver lets these two be passed where row content is expected; the body never
     * uses it.
     */
    val lambda3: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
            Text("Cancel", color = Color.White.copy(alpha = 0.7f))
        }
    val lambda4: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
            Text(
                "Challenge"
            )
        }
}
