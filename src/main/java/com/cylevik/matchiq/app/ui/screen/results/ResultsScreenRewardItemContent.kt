/*
 * Draws one reward stat as a small gray caption stacked over a larger semibold value, with an
 * optional icon to the value's left; the caller supplies every piece, and the composable keeps no
 * state of its own.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Only value takes the caller's color, since the label is always gray; isFlame changes nothing but
 * the shadow behind the value.
 */
@Composable
fun ResultsScreenRewardItemContent(
    label: String,
    iconRes: Int?,
    isFlame: Boolean,
    value: String,
    color: Color
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = label,
            color = Color.Gray,
            style = MaterialTheme.typography.labelSmall
        )
        // The same extraSmall theme spacing separates the caption from the row and the icon from
        // the value, so changing it moves both gaps.
        Spacer(Modifier.height(MaterialTheme.appSpacing.extraSmall))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null iconRes drops both the icon and its trailing spacer, leaving the value alone
            // in the row.
            if (iconRes != null) {
                // Unspecified tint draws the drawable in its own colors at a fixed 20dp, which is
                // not scaled like the flame glow is.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(MaterialTheme.appSpacing.extraSmall))
            }
            Text(
                text = value,
                // Flame rewards get a circular glow behind the value
                modifier = if (isFlame) Modifier.shadow(MaterialTheme.appDimensions.scaledSize(10.dp), CircleShape) else Modifier,
                color = color,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
