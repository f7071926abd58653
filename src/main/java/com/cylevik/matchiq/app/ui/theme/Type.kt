/*
 * Builds the app's text styles from bundled font resources. Inter, in five weights, backs every
 * Material 3 style, and the condensed Bebas Neue is exported separately for titles.
 */
package com.cylevik.matchiq.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.cylevik.matchiq.app.R

/**
 * Compose picks from this family the face whose weight matches a style's fontWeight; a weight that
 * isn't listed falls back to the nearest listed one.
 */
private val Inter = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_black, FontWeight.Black)
)

// Condensed display face for screen titles.
val BebasNeue = FontFamily(Font(R.font.bebas_neue, FontWeight.Normal))

// The default Material3 styles, set in Inter.
val AppTypography = Typography().run {
    // run on a default Typography copies all fifteen styles with their size, weight, line height
    // and spacing, swapping only the font family.
    Typography(
        displayLarge = displayLarge.copy(fontFamily = Inter),
        displayMedium = displayMedium.copy(fontFamily = Inter),
        displaySmall = displaySmall.copy(fontFamily = Inter),
        headlineLarge = headlineLarge.copy(fontFamily = Inter),
        headlineMedium = headlineMedium.copy(fontFamily = Inter),
        headlineSmall = headlineSmall.copy(fontFamily = Inter),
        titleLarge = titleLarge.copy(fontFamily = Inter),
        titleMedium = titleMedium.copy(fontFamily = Inter),
        titleSmall = titleSmall.copy(fontFamily = Inter),
        bodyLarge = bodyLarge.copy(fontFamily = Inter),
        bodyMedium = bodyMedium.copy(fontFamily = Inter),
        bodySmall = bodySmall.copy(fontFamily = Inter),
        labelLarge = labelLarge.copy(fontFamily = Inter),
        labelMedium = labelMedium.copy(fontFamily = Inter),
        labelSmall = labelSmall.copy(fontFamily = Inter)
    )
}
