/*
 * Lays out the quiz battle's lifeline row, with a 50/50 booster button on the left, the question
 * timer in the middle and a double-XP booster button on the right. The caller holds all state and
 * passes it in as parameters: counts, active and used flags, the disabled flag and the battle
 * mode. Taps go back to the caller through onFiftyFifty and onDoubleXP. Each of the three slots
 * can report its on-screen rectangle through an optional bounds callback, so the caller can
 * position other UI against those slots.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Keeps no state of its own, so it redraws whenever the caller changes a flag or count. The two
 * buttons use different rules for being enabled, so changing one rule does not affect the other.
 */
@Composable
fun Lifeline_Timer(
    questionIndex: Int,
    isAnswerSubmitted: Boolean,
    fiftyFiftyCount: Int,
    twoXpCount: Int,
    isTwoXpActive: Boolean,
    isTwoXpBoosterUsedThisBattle: Boolean,
    isFrozenActive: Boolean,
    isDisabled: Boolean,
    mode: BattleMode,
    onFiftyFifty: () -> Unit,
    onDoubleXP: () -> Unit,
    isFiftyFiftyActive: Boolean,
    modifier: Modifier = Modifier,
    onFiftyFiftyBounds: ((Rect) -> Unit)? = null,
    onTimerBounds: ((Rect) -> Unit)? = null,
    onTwoXpBounds: ((Rect) -> Unit)? = null,
) {
    // Every child uses weight(1f), so the three slots split the padded width into equal thirds.
    // Because the weights use up all the width, SpaceBetween has no leftover space to spread
    // between them.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = MaterialTheme.appSpacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For the 50/50 button, one condition sets both the style and whether it can be tapped.
        // With fiftyFiftyCount 0, or with isDisabled true, it shows the Warning variant and
        // ignores taps. With a count of 3 and isDisabled false, it shows Secondary and calls
        // onFiftyFifty when tapped.
        LifelineButtonNew(
            variant = if (fiftyFiftyCount > 0 && !isDisabled) MatchIQButtonVariant.Secondary else MatchIQButtonVariant.Warning,
            enabled = fiftyFiftyCount > 0 && !isDisabled,
            onClick = onFiftyFifty,
            count = fiftyFiftyCount,
            color = MatchIQColors.fireOrange,
            modifier =
                Modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        onFiftyFiftyBounds?.invoke(coordinates.boundsInRoot())
                    },
            content = {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The content description "50/50" is the label accessibility services read for
                    // this icon.
                    Image(
                        painter =
                            painterResource(
                                id = R.drawable.fifty_fifty_icon,
                            ),
                        contentDescription = "50/50",
                        modifier = Modifier.adaptiveSize(42.dp).padding(vertical = MaterialTheme.appSpacing.ex_traSmall),
                    )
                    // This gap matches the one in the double-XP button, so both icons and their
                    // badges line up.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traSmall))
                    // To Show which Booster is active
                    if (isFiftyFiftyActive) {
                        // The badge depends only on isFiftyFiftyActive, not on the count or the
                        // enabled state. It can therefore show on a button that is disabled, for
                        // example after the last 50/50 has been used on the current question.
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        color = MatchIQColors.fireOrange,
                                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp)),
                                    ).padding(
                                        horizontal = MaterialTheme.appSpacing.extraSmall,
                                        vertical = MaterialTheme.appSpacing.ex_traSmall,
                                    ),
                        ) {
                            // The "Active" label is a fixed literal rather than a string resource,
                            // and the double-XP badge uses the same literal.
                            Text(
                                text = "Active",
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            },
        )

        // Center Timer
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        onTimerBounds?.invoke(coordinates.boundsInRoot())
                    },
            contentAlignment = Alignment.Center,
        ) {
            // The timer receives only the question index, the submitted flag and the freeze flag.
            // This row passes it no time value and no callback, and the surrounding Box centers it
            // in the middle third.
            DynamicTimer(
                questionIndex = questionIndex,
                isAnswerSubmitted = isAnswerSubmitted,
                isFrozenActive = isFrozenActive,
            )
        }

        // Right Button (Double XP)
        LifelineButtonNew(
            variant = if (isTwoXpActive) MatchIQButtonVariant.Secondary else MatchIQButtonVariant.Warning,
            enabled =
                twoXpCount > 0 &&
                    !isTwoXpBoosterUsedThisBattle &&
                    !isDisabled &&
                    mode != BattleMode.FRIEND_CHALLENGE,
            onClick = onDoubleXP,
            count = twoXpCount,
            color = MatchIQColors.fireOrange,
            modifier =
                Modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        onTwoXpBounds?.invoke(coordinates.boundsInRoot())
                    },
            content = {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This icon belongs to the double-XP button. That button takes its style from
                    // isTwoXpActive, not from whether it is enabled. It can be tapped only when
                    // twoXpCount > 0, the booster has not been used this battle, isDisabled is
                    // false and the mode is not FRIEND_CHALLENGE. For example, with a count of 2
                    // in a friend challenge it stays disabled. It can also show Secondary while
                    // disabled, because isTwoXpActive is checked separately from the enabled rule.
                    Image(
                        painter =
                            painterResource(
                                id = R.drawable.two_xp_icon,
                            ),
                        contentDescription = "2XP",
                        modifier = Modifier.adaptiveSize(42.dp).padding(vertical = MaterialTheme.appSpacing.ex_traSmall),
                    )
                    // This gap is the same size as the 50/50 side, so the two icons sit at the
                    // same height.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traSmall))
                    // To Show which Booster is active
                    if (isTwoXpBoosterUsedThisBattle) {
                        // Unlike the 50/50 badge, this badge depends on
                        // isTwoXpBoosterUsedThisBattle, not on isTwoXpActive. Once the booster is
                        // used, the badge stays visible for the rest of the battle, and the same
                        // flag keeps the button disabled.
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        color = MatchIQColors.fireOrange,
                                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp)),
                                    ).padding(
                                        horizontal = MaterialTheme.appSpacing.extraSmall,
                                        vertical = MaterialTheme.appSpacing.ex_traSmall,
                                    ),
                        ) {
                            // The badge text is white on the fireOrange background, which is the
                            // same color passed to both buttons.
                            Text(
                                text = "Active",
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            },
        )
    }
}
