/*
 * Shows a full-screen error overlay. A dimmed backdrop centres a bordered card holding an icon, a
 * heading, the given message and a retry button that calls onRetry. The card's width, border
 * thickness and corner radius go through the theme's adaptive dimensions. The icon's horizontal
 * padding follows the value held by stateHolder.
 */
package app.ui.store

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animation.AnimatedFloatHolder
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import modifiers.adaptiveBackground
import modifiers.themedModifier

@Composable
fun StoreErrorContent(
    message: String,
    onRetry: () -> Unit,
    stateHolder: AnimatedFloatHolder
) {
    // One colour set serves the gradient, the border, the icon and the heading, while the message
    // text is white.
    val colors = MatchIQColors
    // The backdrop fills the whole screen with half-transparent black and centres the card inside
    // it.
    Box(
        modifier = MaterialTheme.themedModifier(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
        ),
        contentAlignment = Alignment.Center
    ) {
        // The gradient runs diagonally from a faint red tint at the top left to the plain card
        // background at the bottom right.
        val gradient = Brush.linearGradient(
            listOf(colors.FireRed.copy(alpha = 0.12f), colors.CardBackground)
        )
        val appDimensions = MaterialTheme.appDimensions
        // The same base radius goes to adaptiveBackground and, through scaledCornerRadius, to the
        // border shape, so the edges of the fill and the outline are meant to line up.
        val cornerRadius = 16.dp
        // The card spans 85% of the width. The border comes after the background in the chain, so
        // it draws on top of the fill. scaledSize adapts its 2dp width to the screen.
        Column(
            modifier = MaterialTheme.themedModifier(
                adaptiveBackground(appDimensions, cornerRadius, Modifier.fillMaxWidth(0.85f), gradient)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(2.dp),
                        color = colors.FireRed.copy(alpha = 0.6f),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius))
                    )
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The padding is the holder's current value read as dp on each side, so a value of 4
            // gives 4dp left and right and the icon narrows as the value grows.
            Icon(
                painter = painterResource(R.drawable.error_icon),
                contentDescription = "Error",
                modifier = Modifier.adaptiveSize(48.dp).padding(horizontal = stateHolder.state.value.dp),
                tint = colors.FireRed
            )

            Text(
                text = "Oops!",
                color = colors.FireRed,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )

            // The message is centred and wraps within the card's width.
            Text(
                text = message,
                color = Color.White,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )

            // The button spans the card's width and only calls onRetry. Any dismissal of the
            // overlay depends on what that callback changes.
            MatchIQButtonMaxWidth(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth(),
                variant = MatchIQButtonVariant.Danger,
                size = MatchIQButtonSize.Large
            ) {
                Text(text = "RETRY")
            }
        }
    }
}
