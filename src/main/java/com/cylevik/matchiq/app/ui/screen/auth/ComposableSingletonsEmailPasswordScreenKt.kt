/*
 * Holds fixed composable lambdas, each drawing one text label for the email/password screen,
 * stored once in an object so every use shares the same instance. The four plain lambdas fit slots
 * typed () -> Unit, and the four with a RowScope receiver fit Row-based slots such as Material3
 * button content.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

// Shared composable lambdas used by the email/password screen.
object ComposableSingletonsEmailPasswordScreenKt {
    /**
     * Same Email text as lambda1 but with no color given, so it takes its color from the
     * surrounding composition instead of TextMuted.
     */
    internal val lambda8: @Composable () -> Unit = {
        Text("Email")
    }

    internal val lambda1: @Composable () -> Unit = {
        Text("Email", color = MatchIQColors.TextMuted)
    }

    internal val lambda2: @Composable () -> Unit = {
        Text("Password", color = MatchIQColors.TextMuted)
    }

    internal val lambda3: @Composable () -> Unit = {
        Text("Confirm Password", color = MatchIQColors.TextMuted)
    }

    /**
     * The bodySmall style is read from MaterialTheme when this runs, so it follows whichever theme
     * wraps the caller.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            "Forgot Password?",
            color = MatchIQColors.ElectricBlue,
            style = MaterialTheme.typography.bodySmall
        )
    }

    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text("Switch to Sign In", color = MatchIQColors.ElectricBlue, fontWeight = FontWeight.Bold)
    }

    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text("OK", color = MatchIQColors.ElectricBlue, fontWeight = FontWeight.Bold)
    }

    internal val lambda7: @Composable RowScope.() -> Unit = {
        Text("Cancel", color = MatchIQColors.TextMuted)
    }
}
