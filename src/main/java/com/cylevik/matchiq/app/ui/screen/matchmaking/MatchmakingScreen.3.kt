package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import kotlinx.coroutines.delay

/**
 * Animated tip box that rotates tips with smooth fade transitions.
 * Allows manual progression through tips.
 */
@Composable
fun TipBox(
    tip: String,
    onNextTip: () -> Unit,
    category: QuestionCategory,
    modifier: Modifier = Modifier
) {
    // Use pure graphicsLayer animation instead of problematic InfiniteTransition
    val isPressed = remember { mutableStateOf(false) }
    // A damping ratio of 0.5 lets the spring overshoot a little past each target, which gives the
    // press its bounce.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.95f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "tip_box_scale_on_click"
    )
    
    // Reset pressed state after animation
    LaunchedEffect(isPressed.value) {
        // The effect also runs when the key flips back to false; this check stops that run from
        // doing anything.
        if (isPressed.value) {
            delay(150)
            isPressed.value = false
        }
    }
    
    // Keyed on onNextTip so a new callback from the caller replaces the captured one; without the
    // key, taps would keep calling the first callback.
    val onClick = remember(onNextTip) {
        {
            // Setting pressed first shrinks the box to 0.95, and the effect above puts it back to
            // 1 after 150 ms. A second tap inside that window sets true again, which leaves the
            // key unchanged, so the effect does not restart and the reset still comes 150 ms after
            // the first tap.
            isPressed.value = true
            onNextTip()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().graphicsLayer { 
            // Scaling in the graphics layer only changes how the column is drawn. Its measured
            // size stays the same, so nearby content does not move.
            scaleX = scale
            scaleY = scale
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "💡 ${getCategoryDisplayName(category)} Tip",
            style = MaterialTheme.typography.titleSmall,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.extraSmall)
        )

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

        // Use MatchIQColors for consistent electric blue theme
        val primaryGradient = listOf(
            MatchIQColors.electricBlue.copy(alpha = 0.6f),
            MatchIQColors.electricBlue.copy(alpha = 0.2f)
        )

        val appDimensions = MaterialTheme.appDimensions

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(primaryGradient),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    horizontal = MaterialTheme.appSpacing.large,
                    vertical = MaterialTheme.appSpacing.medium,
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The transition is keyed on the tip string, so passing the same text again does
                // not fade. Weight 1f gives the text all the width the icon leaves.
                AnimatedContent(
                    targetState = tip,
                    modifier = Modifier.weight(1f),
                    transitionSpec = {
                        fadeIn(animationSpec = tween(500)) togetherWith
                                fadeOut(animationSpec = tween(500))
                    },
                    label = "tip_animation"
                ) {
                    Text(
                        text = it,
                    )
                }

                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

                // With indication null, the scale is the only press feedback, and only this icon
                // takes taps.
                Icon(
                    imageVector = Icons.Outlined.Lightbulb,
                    contentDescription = "Next Tip",
                    modifier = Modifier
                        .adaptiveSize(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClick() },
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * The when has no else branch, so any new QuestionCategory value must be mapped here before this
 * compiles.
 */
private fun getCategoryDisplayName(category: QuestionCategory): String {
    return when (category) {
        QuestionCategory.BRAIN_FUEL -> "Brain Fuel"
        QuestionCategory.GK -> "General Knowledge"
        QuestionCategory.SCIENCE -> "Science"
        QuestionCategory.HISTORY -> "History"
        QuestionCategory.MYTHOLOGY -> "Mythology"
        QuestionCategory.TECHNOLOGY -> "Technology"
    }
}
