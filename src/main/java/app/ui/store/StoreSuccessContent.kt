/*
 * Provides one composable body whose behaviour is chosen by kind, with first and second cast to
 * whatever that kind needs. Kind 0 draws a full-screen purchase success overlay with a scaling
 * check icon that dismisses itself after a delay. Kind 1 shows a dialog destination for a back
 * stack entry, kind 2 wraps content in a saveable state provider, and any other kind shows a
 * composable navigation destination. The file-level suppressions allow the unchecked casts and the
 * call to a member not normally visible.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.store

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.SaveableStateProvider
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import dimens.scaledPadding
import dimens.scaledSpacer

// Shared composable content: kind 0 is the purchase success overlay, kinds 1-3 render
// navigation destinations.
class StoreSuccessContent(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // first and second must match the kind; wrong types throw ClassCastException at the cast
        // when the content is composed.
        when (kind) {
            0 -> {
                val onDismiss = first as () -> Unit
                // Reading scale.value in the icon's modifier makes it recompose as this animatable
                // changes, so the icon follows whatever value the animatable holds.
                val scale = second as Animatable<Float, AnimationVector1D>
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The card is sized by adaptiveSize(200) and has a green-tinted radial
                    // gradient and a matching border, both using the same scaled 20 dp rounded
                    // shape so that fill and outline line up.
                    Column(
                        modifier = MaterialTheme.scaledPadding(
                            Modifier.adaptiveSize(200)
                                .background(
                                    Brush.radialGradient(
                                        listOf(
                                            MatchIQColors.NeonGreen.copy(alpha = 0.15f),
                                            MatchIQColors.CardBackground
                                        )
                                    ),
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                                )
                                .border(
                                    MaterialTheme.appDimensions.scaledSize(2.dp),
                                    MatchIQColors.NeonGreen.copy(alpha = 0.6f),
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                                )
                        ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = "Success",
                            tint = MatchIQColors.NeonGreen,
                            modifier = Modifier.adaptiveSize(64).scale(scale.value)
                        )
                        MaterialTheme.scaledSpacer(Modifier)
                        Text(
                            text = "Purchase\nSuccessful!",
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                            color = MatchIQColors.NeonGreen,
                            textAlign = TextAlign.Center
                        )
                        // Dismiss the overlay automatically after a short delay.
                        val dismissEffect = remember(onDismiss) { DelayedDismissCoroutine(onDismiss) }
                        // With Unit as key, the effect starts once when the overlay enters
                        // composition and is cancelled if it leaves before 2.5 seconds pass, so
                        // onDismiss is not called then. A later change of onDismiss builds a new
                        // dismissEffect but does not restart the running timer, which keeps the
                        // callback it started with.
                        LaunchedEffect(Unit, dismissEffect)
                    }
                }
            }
            1 -> (first as DialogNavigator.Destination).content(second as NavBackStackEntry)
            // second must be a composable lambda; it is composed inside the provider of the holder
            // passed as first.
            2 -> (first as SaveableStateHolder).SaveableStateProvider(
                second as @Composable () -> Unit
            )
            else -> {
                // Only the entry arrives in first; its destination must be a
                // ComposeNavigator.Destination, whose content receives the animated scope from
                // second and the entry itself.
                val entry = first as NavBackStackEntry
                (entry.destination as ComposeNavigator.Destination).content(
                    second as AnimatedContentScope,
                    entry
                )
            }
        }
    }
}
