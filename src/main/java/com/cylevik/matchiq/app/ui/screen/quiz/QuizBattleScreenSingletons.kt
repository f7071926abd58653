/*
 * Holds fixed Compose content blocks for the quiz battle screen as properties of one object, so
 * each block is created once and the same instance can be passed to any slot that needs it. None
 * of them take parameters or keep state. Each reads only theme values and resources when it
 * composes. The receiver type decides where a block fits: RowScope blocks go in row-scoped slots,
 * AnimatedVisibilityScope blocks go in AnimatedVisibility bodies, and the rest go in plain slots.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.ui.unit.dp

// Composable content lambdas shared by the quiz battle screen.
internal object QuizBattleScreenSingletons {
    /**
     * The RowScope receiver means this label can only be placed in a row-scoped content slot. It
     * adds no layout of its own.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text("Go Home")
    }
    /**
     * Has no receiver, so it can fill any plain composable slot.
     */
    val lambda2: @Composable (() -> Unit) = {
        Text("Match Cancelled")
    }
    /**
     * Row-scoped like lambda1 but with different wording, so the two are not interchangeable.
     */
    val lambda3: @Composable (RowScope.() -> Unit) = {
        Text("Go Back Home")
    }
    /**
     * The 40 passed to adaptiveSize makes this icon larger than the 28 used for the rules icon.
     * The contentDescription is the label read by accessibility services.
     */
    val lambda4: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.white_speech_icon),
            contentDescription = "Send Emote",
            modifier = Modifier.adaptiveSize(40.dp),
            tint = Color.White.copy(alpha = 0.7f)
        )
    }
    /**
     * Uses the same tint expression as the emote icon, so the two icons stay visually matched.
     */
    val lambda5: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.info_icon),
            contentDescription = "Rules",
            modifier = Modifier.adaptiveSize(28.dp),
            tint = Color.White.copy(alpha = 0.7f)
        )
    }
    /**
     * The outer Box fills the parent width and centers its content, so the handle stays centered
     * whatever width the sheet has.
     */
    val lambda6: @Composable (() -> Unit) = {
        // Small rounded handle bar centered at the top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.appSpacing.small),
            contentAlignment = Alignment.Center
        ) {
            // The bar is scaledSize(40.dp) wide and scaledSize(4.dp) tall, with a corner radius
            // of 2.dp.
            Box(
                modifier = Modifier
                    .width(
                        MaterialTheme.appDimensions.scaledSize(40.dp)
                    )
                    .height(
                        MaterialTheme.appDimensions.scaledSize(4.dp)
                    )
                    .background(
                        color = MatchIQColors.cardBackground,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
    }
    /**
     * Tinted with textSecondary, unlike the two icons above.
     */
    val lambda7: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.chevroletdown_icon),
            contentDescription = "Close",
            modifier = Modifier.adaptiveSize(24.dp),
            tint = MatchIQColors.textSecondary
        )
    }
    /**
     * Fills the whole area of its AnimatedVisibility, so the 0.8f background covers the screen
     * content beneath it while it is visible.
     */
    val lambda8: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MatchIQColors.arenaDarker.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center
        ) {
            // The Box centers this Column, and the Column centers its own children horizontally,
            // so the spinner and the text sit in the middle of the screen.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // No progress value is passed, so the indicator spins indefinitely.
                CircularProgressIndicator(color = MatchIQColors.electricBlue)
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                Text(
                    text = "Loading Battle...",
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
    /**
     * Same layout as lambda8 with only the text changed, so any style change to one should be
     * copied to the other to keep them alike.
     */
    val lambda9: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MatchIQColors.arenaDarker.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(color = MatchIQColors.electricBlue)
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                Text(
                    text = "Waiting for opponent...",
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}
