/*
 * Holds the app's fixed palette as Compose colors, each written as a 0xAARRGGBB literal. A subset
 * is exposed a second time under lower-camel names, whose getters simply return the capitalised
 * values, so both spellings give the same color.
 */
package com.cylevik.matchiq.app.ui.theme

import androidx.compose.ui.graphics.Color

object MatchIQColors {
    /**
     * Every literal here has an alpha byte of FF, so none of these colors is translucent; a
     * translucent use needs copy(alpha = ...), as the particle burst does.
     */
    val ArenaDarker = Color(0xFF090C11)
    val ArenaDark = Color(0xFF0F131A)
    /**
     * Used as the scheme's primary and surfaceTint, and as one of the three particle colors.
     */
    val ElectricBlue = Color(0xFF00AAFF)
    val ElectricBlueVariant = Color(0xFF0080FF)
    val NeonGreen = Color(0xFF00FF00)
    val NeonGreenVariant = Color(0xFF00CC00)
    val FireOrange = Color(0xFFFF661A)
    val FireOrangeVariant = Color(0xFFFF8533)
    val FireRed = Color(0xFFFF1A1A)
    val FireRedVariant = Color(0xFFFF3333)
    /**
     * Tertiary color of the dark scheme and the first of the burst's particle colors.
     */
    val VictoryGold = Color(0xFFFFBF00)
    val VictoryGoldVariant = Color(0xFFFFD700)
    val CardBackground = Color(0xFF1A1F2B)
    val CardBackgroundVariant = Color(0xFF242938)
    /**
     * Unlike its neighbours, this one is spelled lower-camel and has no capitalised twin or alias.
     */
    val loadingScreen = Color(0xFF08091D)
    val TextPrimary = Color(0xFFF8FAFC)
    val TextSecondary = Color(0xFFCBD5E1)
    val TextMuted = Color(0xFF64748B)
    val BorderDefault = Color(0xFF334155)
    val BorderVariant = Color(0xFF475569)

    // camelCase spellings of the colors above; JvmName keeps their getters apart from the
    // capitalised ones'.
    val arenaDarker @JvmName("arenaDarker") get() = ArenaDarker
    /**
     * FireOrangeVariant, FireRedVariant, VictoryGoldVariant and BorderVariant get no lower-camel
     * alias, so they can be reached only by their capitalised names.
     */
    val arenaDark @JvmName("arenaDark") get() = ArenaDark
    val electricBlue @JvmName("electricBlue") get() = ElectricBlue
    val electricBlueVariant @JvmName("electricBlueVariant") get() = ElectricBlueVariant
    val neonGreen @JvmName("neonGreen") get() = NeonGreen
    val neonGreenVariant @JvmName("neonGreenVariant") get() = NeonGreenVariant
    val fireOrange @JvmName("fireOrange") get() = FireOrange
    val fireRed @JvmName("fireRed") get() = FireRed
    val victoryGold @JvmName("victoryGold") get() = VictoryGold
    val cardBackground @JvmName("cardBackground") get() = CardBackground
    val cardBackgroundVariant @JvmName("cardBackgroundVariant") get() = CardBackgroundVariant
    val textPrimary @JvmName("textPrimary") get() = TextPrimary
    val textSecondary @JvmName("textSecondary") get() = TextSecondary
    val textMuted @JvmName("textMuted") get() = TextMuted
    val borderDefault @JvmName("borderDefault") get() = BorderDefault
}
