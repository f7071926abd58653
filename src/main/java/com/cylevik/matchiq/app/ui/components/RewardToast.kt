/*
 * Shows a bottom toast that slides up by its own height and fades in the first time it is
 * composed. The text sits inside a GlowingCard using the VictoryToast variant, with a gold
 * circular background Box above centred bold text. The transition state is remembered and targeted
 * visible at once, and nothing here ever sets it back to false. Hiding the toast is therefore up
 * to the caller, and removing it from composition drops it without playing the exit animation.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
/**
 * Victory-styled toast that slides in from the bottom.
 */
fun RewardBottomToast(
    text: String,
    modifier: Modifier = Modifier
) {
    // Starting at false and then targeting true is what makes the enter animation run on first
    // composition. Starting at true would show the toast without animating.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // The offset lambdas receive the content height, so { it } starts and ends the slide one full
    // height below the final position.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = modifier,
        enter = androidx.compose.animation.slideInVertically(initialOffsetY = { it }) + 
                androidx.compose.animation.fadeIn(),
        exit = androidx.compose.animation.slideOutVertically(targetOffsetY = { it }) + 
               androidx.compose.animation.fadeOut()
    ) {
        GlowingCard(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.appSpacing.medium)
                .fillMaxWidth(),
            variant = GlowingCardVariant.VictoryToast,
            false,
            null
        ) {
            // Because the background is drawn after the vertical padding, the gold CircleShape
            // covers only the area inside that padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.appSpacing.medium)
                    .background(MatchIQColors.victoryGold, CircleShape)
            )
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
            // The text fills the card width so that TextAlign.Center centres it across the whole
            // toast.
            androidx.compose.material3.Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = MatchIQColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
