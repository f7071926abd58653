package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions

@Composable
private fun BalanceChip(text: String, iconRes: Int, color: Color, modifier: Modifier = Modifier) {
    // Translucent dark pill holding the icon and the balance text.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(14)),
        color = Color.Black.copy(alpha = 0.25f),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative with no content description, so accessibility services read
            // only the balance text beside it.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = color,
            )
            // Uses the same color as the icon tint, so one argument recolors the whole chip.
            Text(
                text = text,
                color = color,
            )
        }
    }
}

@Composable
private fun CoinToken(modifier: Modifier = Modifier) {
    // Decorative with no content description; the 16 size is chained after the caller's modifier.
    Image(
        painter = painterResource(id = R.drawable.coin_icon),
        contentDescription = null,
        modifier = modifier.adaptiveSize(16),
    )
}
