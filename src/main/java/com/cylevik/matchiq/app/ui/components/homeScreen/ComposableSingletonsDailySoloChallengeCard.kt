/*
 * Holds the fixed visual pieces of the daily solo challenge card as top-level composable lambdas,
 * each created once and drawn by whatever composable they are passed to. Only the badge takes
 * data: a completion flag that switches between a gray locked label and a white "DAILY SOLO"
 * title. Sizes go through adaptiveSize and gaps through MaterialTheme.appSpacing, so they follow
 * the current theme and screen. Colors come from MatchIQColors or fixed Color constants. The
 * receiver types, RowScope or ColumnScope, set which slots each lambda fits, such as a button's
 * row content.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

// Composable singleton lambdas for daily solo challenge feature
internal val dailySoloBadgeContent: @Composable ((Boolean) -> Unit) = { isCompleted -> 
    if (isCompleted) {
        // When isCompleted is true, the badge shows a lock icon next to "LOCKED", so a finished
        // challenge reads as unavailable; the theme's extraSmall gap separates them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip this icon, and the
            // "LOCKED" text beside it carries the meaning.
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.adaptiveSize(18.dp),
                tint = Color.Gray
            )
            // Gray matches the lock icon's tint, so the two read as one muted label.
            Text(
                "LOCKED",
                color = Color.Gray,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    } else {
        // When isCompleted is false, only the white title is drawn, with no icon, so the badge's
        // width differs between the two states.
        Text(
            "DAILY SOLO",
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
/**
 * Takes no parameters and has no receiver, so it fits a plain icon slot. Unlike the lock icon, it
 * gives "View Stats" to screen readers.
 */
internal val dailySoloViewStatsIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = "View Stats",
        modifier = Modifier.adaptiveSize(20.dp),
        tint = MatchIQColors.victoryGold
    )
}
/**
 * Receives a ColumnScope but builds its own full-width Column, so the centering and extraSmall
 * spacing here apply whatever settings the caller's column uses.
 */
internal val dailySoloInfoCardContent: @Composable (ColumnScope.() -> Unit) = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.extraSmall),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bonus text row
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A decorative gold icon at 24 dp with no description, because the headline beside it
            // gives the message.
            Icon(
                painter = painterResource(R.drawable.leaderboard),
                contentDescription = null,
                modifier = Modifier.adaptiveSize(24.dp),
                tint = MatchIQColors.victoryGold
            )
            // The Row centers its children and has no spacedBy, so this Spacer alone sets the
            // small gap between the icon and the headline.
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
            // Uses the same gold as the icon, so the icon and text read as one highlighted line.
            Text(
                "FASTEST WAY TO EARN XP!",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        
        // Helper text
        Text(
            text = "Answer correctly to keep your streak & earn maximum XP!",
            color = Color.White.copy(alpha = 0.9f),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
/**
 * A button label for RowScope content; ExtraBold matches the weight of the badge labels.
 */
internal val dailySoloGotItButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("GOT IT", fontWeight = FontWeight.ExtraBold)
}
