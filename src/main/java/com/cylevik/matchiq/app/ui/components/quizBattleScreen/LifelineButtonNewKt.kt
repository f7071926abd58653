/*
 * Renders a quiz-battle lifeline control: a small pulsing button with a gold count badge and a
 * sheen sweeping over it. The caller supplies the variant, enabled flag, click handler and button
 * content. The enabled flag drives both the button's interactivity and the pulse, so a disabled
 * lifeline also stops animating. The count only decides the badge, so a count of zero or less
 * hides the badge without changing the button or its clicks.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.screen.quiz.matchIQPulse
import com.cylevik.matchiq.app.ui.screen.quiz.SheenSweep
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

/**
 * Lifeline button:
 *   - one always-mounted `MatchIQButton` (variant configurable; pulses while enabled)
 *   - Material 3 `BadgedBox` with a gold-filled count badge, shown while
 *     [count] is above zero
 *   - `SheenSweep` overlay on top of the button
 */
@Composable
fun LifelineButtonNew(
    variant: MatchIQButtonVariant,
    enabled: Boolean,
    onClick: () -> Unit,
    count: Int,
    color: Color,
    modifier: Modifier = Modifier,

    content: @Composable () -> Unit

) {
    // BadgedBox anchors the badge at the top-end corner of the button stack, overlapping its edge.
    BadgedBox(
        badge = {
            if (count > 0) {
                // The badge is a fixed 20 dp circle scaled by adaptiveSize, so a count such as 7
                // or 12 is centred inside it.
                Box(
                    modifier = Modifier.adaptiveSize(
                        20.dp
                    ).graphicsLayer {
                        // The 4 dp elevation is turned into pixels with the layer's current
                        // density.
                        shadowElevation = 4.dp.toPx()
                        // Both shadow colours use the badge fill, so the glow reads as gold rather
                        // than grey.
                        spotShadowColor = MatchIQColors.victoryGold
                        ambientShadowColor = MatchIQColors.victoryGold
                    }.clip(CircleShape).background(
                        color = MatchIQColors.victoryGold,
                        shape = RectangleShape
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    // With font padding turned off, a digit centres on its glyph, not its padded
                    // line box, inside the small circle.
                    Text(
                        text = count.toString(),
                        color = Color.Black,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall.copy(
                            lineHeight = MaterialTheme.typography.labelSmall.lineHeight,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }

            }
        },
        modifier = modifier
    ) {
        // While enabled, the pulse scales the button and sheen together between 98% and 104% of
        // their size.
        Box(
            modifier = Modifier.matchIQPulse(
                enabled, 0.98f..1.04f, 1800
            ),
        ) {
            // Passing enabled here as well keeps click handling in step with the pulse.
            MatchIQButton(
                onClick = onClick,
                variant = variant,

                size = MatchIQButtonSize.Small,
                enabled = enabled,
                content = { content() }
                )
            // Drawn after the button, the sheen sits on top and matchParentSize makes it cover the
            // button exactly, at 12% opacity.
            SheenSweep(
                modifier = Modifier
                    .matchParentSize(),
                12.dp,
                alpha = 0.12f,
            )
        }
    }
}
