/*
 * Lays out the app icon and the name text in one vertically centered row with an 8.dp gap between
 * them. The caller's modifier goes on the row, while the icon's size is set through adaptiveSize.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

/**
 * Small app mark: the icon beside the app name. darkTheme draws the name in white for dark
 * backgrounds, otherwise in the arena's dark tone.
 */
@Composable
fun QuizniumLogoCompact(darkTheme: Boolean = false, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // name text beside it.
        Image(
            painter = painterResource(R.drawable.matchiq_app_icon),
            contentDescription = null,
            modifier = Modifier.adaptiveSize(40.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only the color changes with darkTheme; style and weight stay the same in both cases.
        Text(
            text = "MatchIQ",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.ExtraBold,
            color = if (darkTheme) Color.White else MatchIQColors.ArenaDarker
        )
    }
}
