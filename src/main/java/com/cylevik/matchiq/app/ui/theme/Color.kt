/*
 * Maps the app's named colors onto the Material 3 dark color scheme. Each accent family (blue,
 * green, gold) fills one role, with its Variant as that role's container. Text on an accent uses
 * ArenaDarker, and text on a container uses TextPrimary. Background, surface, outline and error
 * come from the arena, card, border and red entries.
 */
package com.cylevik.matchiq.app.ui.theme

import androidx.compose.material3.darkColorScheme

/**
 * Any role not passed here, such as inverse or scrim colors, keeps darkColorScheme's own default.
 */
val DarkColorScheme = darkColorScheme(
    primary = MatchIQColors.ElectricBlue,
    onPrimary = MatchIQColors.ArenaDarker,
    primaryContainer = MatchIQColors.ElectricBlueVariant,
    onPrimaryContainer = MatchIQColors.TextPrimary,
    secondary = MatchIQColors.NeonGreen,
    onSecondary = MatchIQColors.ArenaDarker,
    secondaryContainer = MatchIQColors.NeonGreenVariant,
    onSecondaryContainer = MatchIQColors.TextPrimary,
    tertiary = MatchIQColors.VictoryGold,
    onTertiary = MatchIQColors.ArenaDarker,
    tertiaryContainer = MatchIQColors.VictoryGoldVariant,
    onTertiaryContainer = MatchIQColors.TextPrimary,
    background = MatchIQColors.ArenaDarker,
    onBackground = MatchIQColors.TextPrimary,
    surface = MatchIQColors.CardBackground,
    onSurface = MatchIQColors.TextPrimary,
    surfaceVariant = MatchIQColors.CardBackgroundVariant,
    onSurfaceVariant = MatchIQColors.TextSecondary,
    surfaceTint = MatchIQColors.ElectricBlue,
    error = MatchIQColors.FireRed,
    onError = MatchIQColors.TextPrimary,
    outline = MatchIQColors.BorderDefault,
    outlineVariant = MatchIQColors.BorderVariant
)
