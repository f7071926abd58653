/*
 * Shows a modal dialog for choosing a translation language from the fixed supportedLanguages list,
 * and only while isSelectedPremium is true. LanguagePickerDialog builds, from top to bottom, a
 * header with a close button, an optional error banner, a scrollable list of rows and, for
 * non-premium users, an upgrade banner. LanguageItem draws each row and uses its flags only to
 * pick colors, font weight and a trailing indicator. State comes in from the caller as
 * currentLanguage, isPremium and isInitializing, and choices go out only through callbacks, with
 * each language reported by its code field.
 */
package com.cylevik.matchiq.app.ui.components.practiceScreen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Languages offered for translation, with their ISO 639-1 codes
 */
val supportedLanguages = listOf(
    Language("ar", "Arabic", "العربية", "🇸🇦"),
    Language("bn", "Bengali", "বাংলা", "🇮🇳"),
    Language("zh", "Chinese", "中文", "🇨🇳"),
    Language("nl", "Dutch", "Nederlands", "🇳🇱"),
    Language("fr", "French", "Français", "🇫🇷"),
    Language("de", "German", "Deutsch", "🇩🇪"),
    Language("gu", "Gujarati", "ગુજરાતી", "🇮🇳"),
    Language("hi", "Hindi", "हिन्दी", "🇮🇳"),
    Language("id", "Indonesian", "Bahasa Indonesia", "🇮🇩"),
    Language("it", "Italian", "Italiano", "🇮🇹"),
    Language("ja", "Japanese", "日本語", "🇯🇵"),
    Language("kn", "Kannada", "ಕನ್ನಡ", "🇮🇳"),
    Language("ko", "Korean", "한국어", "🇰🇷"),
    Language("ms", "Malay", "Bahasa Melayu", "🇲🇾"),
    Language("mr", "Marathi", "मराठी", "🇮🇳"),
    Language("pl", "Polish", "Polski", "🇵🇱"),
    Language("pt", "Portuguese", "Português", "🇵🇹"),
    Language("ru", "Russian", "Русский", "🇷🇺"),
    Language("es", "Spanish", "Español", "🇪🇸"),
    Language("ta", "Tamil", "தமிழ்", "🇮🇳"),
    Language("te", "Telugu", "తెలుగు", "🇮🇳"),
    Language("th", "Thai", "ไทย", "🇹🇭"),
    Language("tr", "Turkish", "Türkçe", "🇹🇷"),
    Language("ur", "Urdu", "اردو", "🇮🇳"),
    Language("vi", "Vietnamese", "Tiếng Việt", "🇻🇳")
)

/**
 * Draws one language row as a full-width button with a flag, an English name, a native name and at
 * most one trailing indicator. The indicators are checked in a fixed order: a spinner when
 * isInitializing, else a check mark when isSelected, else a lock when the row is disabled, else
 * nothing. For example, a row that is both initializing and selected shows only the spinner.
 */
@Composable
private fun LanguageItem(
    flag: String,
    name: String,
    nativeName: String,
    isSelected: Boolean,
    isEnabled: Boolean,
    isInitializing: Boolean,
    onSelect: () -> Unit
) {
    // The selected row uses the Primary variant and every other row uses Secondary. isEnabled is
    // handed to the button, and the caller also checks isEnabled inside its own onSelect lambda.
    MatchIQButton(
        onClick = onSelect,
        modifier = Modifier.fillMaxWidth(),
        variant = if (isSelected) MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary,
        size = MatchIQButtonSize.Default,
        enabled = isEnabled
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the flag and names all leftover width, so the trailing indicator
            // keeps its own size at the far end of the row.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The flag is an emoji drawn as text, with a base size of 40.dp passed to
                // adaptiveSize.
                Text(
                    text = flag,
                    modifier = Modifier.adaptiveSize(
                        size = 40.dp
                    ),
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
                Column {
                    // The English name drops to 40% alpha when the row is disabled and turns bold
                    // when the row is selected, so a locked but selected row is both dim and bold.
                    Text(
                        text = name,
                        style = MaterialTheme.typography.bodyLarge,
                        color = if (isEnabled) Color.White else Color.White.copy(alpha = 0.4f),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                    // The native name uses 60% alpha when enabled and 30% when disabled, so in
                    // both states it stays fainter than the English name above it.
                    Text(
                        text = nativeName,
                        style = MaterialTheme.typography.bodyMedium,
                        color = if (isEnabled) Color.White.copy(alpha = 0.6f) else Color.White.copy(alpha = 0.3f)
                    )
                }
            }
            if (isInitializing) {
                CircularProgressIndicator(
                    modifier = Modifier.adaptiveSize(
                        size = 24.dp
                    ),
                    color = MatchIQColors.electricBlue,
                    strokeWidth = 2.dp
                )
            } else if (isSelected) {
                Box(
                    modifier = Modifier
                        .adaptiveSize(size = 32.dp)
                        .background(MatchIQColors.neonGreen, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Selected",
                        modifier = Modifier.adaptiveSize(
                            size = 18.dp
                        ),
                        tint = Color.White
                    )
                }
            } else if (!isEnabled) {
                // The lock appears only for a disabled row that is neither initializing nor
                // selected. A non-premium user's current language therefore shows the check mark,
                // not the lock.
                Icon(
                    painter = painterResource(R.drawable.lock),
                    contentDescription = "Premium Required",
                    modifier = Modifier.adaptiveSize(
                        size = 24.dp
                    ),
                    tint = MatchIQColors.victoryGold.copy(alpha = 0.5f)
                )
            }
        }
    }
}

/**
 * Takes all its state from parameters and holds none of its own except the remembered interaction
 * source of the upgrade banner. A null currentLanguage means translation is off: the disable row
 * is left out and no language row is marked selected. onLanguageSelected receives a Language code,
 * onDisableTranslation fires from the disable row, onNavigateToPremium fires from the upgrade
 * banner, and both the close button and the dialog's own dismiss request call onDismiss.
 */
@Composable
fun LanguagePickerDialog(
    isSelectedPremium: Boolean,
    currentLanguage: String?, // ISO 639-1 code
    isPremium: Boolean,
    isInitializing: Boolean,
    errorMessage: String?,
    onLanguageSelected: (String) -> Unit, // Pass ISO code
    onDisableTranslation: () -> Unit,
    onNavigateToPremium: () -> Unit,
    onDismiss: () -> Unit
) {

    // When isSelectedPremium is false this composable emits nothing, so the caller opens and
    // closes the dialog by changing this flag.
    if (isSelectedPremium) {
        Dialog(onDismissRequest = onDismiss) {
            // The card takes 90% of the width the dialog gives it, plus a small padding on every
            // side.
            GlowingCard(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(MaterialTheme.appSpacing.small),
                variant = GlowingCardVariant.Default
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.appSpacing.small),
                ) {
                    // The title column has weight(1f) so the close button stays pinned to the
                    // right edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "Translation Language",
                                style = MaterialTheme.typography.titleLarge,
                                color = MatchIQColors.neonGreen,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        IconButton(onClick = onDismiss) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close"
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    // The banner appears for any non-null errorMessage, including an empty one.
                    // Its trailing spacer sits inside the let block, so no extra gap is added when
                    // there is no error.
                    errorMessage?.let {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    MatchIQColors.fireRed.copy(alpha = 0.1f),
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(8.dp))
                                )
                                .padding(MaterialTheme.appSpacing.medium)
                        ) {
                            Text(
                                text = it,
                                style = MaterialTheme.typography.bodySmall,
                                color = MatchIQColors.fireRed
                            )
                        }
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    }
                    // The list is capped at a scaled 500.dp and scrolls beyond that height.
                    // animateContentSize animates the height change when the list's size changes,
                    // for example when the disable row appears or disappears.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = MaterialTheme.appDimensions.scaledSize(500.dp))
                            .animateContentSize(),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                    ) {
                        // Disable Translation Option, offered only while a language is set
                        if (currentLanguage != null) {
                            // The disable row is always enabled, never selected and never shows a
                            // spinner, whatever isPremium is. A non-premium user can therefore
                            // always switch translation off.
                            item {
                                LanguageItem(
                                    flag = "🚫",
                                    name = "Disable Translation",
                                    nativeName = "Show English Only",
                                    isSelected = false,
                                    isEnabled = true,
                                    isInitializing = false,
                                    onSelect = onDisableTranslation
                                )
                            }
                        }
                        // One row is built per entry of supportedLanguages (25 entries), in list
                        // order, with no item keys. Every row's enabled state comes from isPremium
                        // alone, so either all languages can be chosen or none can.
                        items(supportedLanguages) { language ->
                            val isEnabled = isPremium
                            // The row is marked selected by an exact match of codes. For example,
                            // currentLanguage "fr" marks only the French row, and a code that is
                            // not in the list marks no row.
                            val isSelected = currentLanguage == language.code
                            // The spinner goes only to the row whose code equals currentLanguage.
                            // If isInitializing is true while currentLanguage is null or matches
                            // no entry, no row shows a spinner.
                            LanguageItem(
                                flag = language.flag,
                                name = language.name,
                                nativeName = language.nativeName,
                                isSelected = isSelected,
                                isEnabled = isEnabled,
                                isInitializing = isInitializing && currentLanguage == language.code,
                                onSelect = {
                                    if (isEnabled) {
                                        // The callback fires only for enabled rows, so for a
                                        // non-premium user a tap does nothing. Tapping the row
                                        // that is already selected calls onLanguageSelected again
                                        // with the same code.
                                        onLanguageSelected(language.code)
                                    }
                                }
                            )
                        }
                    }
                    // The upgrade banner sits outside the LazyColumn, so it stays visible below
                    // the list and does not scroll with it.
                    if (!isPremium) {
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        // The whole banner is one click target that calls onNavigateToPremium.
                        // indication = null turns off the press ripple, and remember keeps the
                        // same interaction source across recompositions.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(
                                            MatchIQColors.victoryGold.copy(alpha = 0.15f),
                                            MatchIQColors.electricBlue.copy(alpha = 0.15f)
                                        )
                                    ),
                                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(12.dp))
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { onNavigateToPremium() }
                                )
                                .padding(MaterialTheme.appSpacing.medium)
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The icon and the title are centered together as one horizontal
                                // group over the subtitle.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.premium_vip_icon),
                                        contentDescription = "Premium",
                                        modifier = Modifier
                                            .adaptiveSize(size = 24.dp),
                                        tint = Color.Yellow
                                    )
                                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
                                    Text(
                                        text = "Unlock All Languages",
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = MatchIQColors.victoryGold,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                // This gap is a fixed 4.dp, unlike the surrounding spacing, which
                                // comes from appSpacing.
                                Spacer(modifier = Modifier.height(4.dp))
                                // The subtitle is shown at 70% white, below the gold title in
                                // visual emphasis.
                                Text(
                                    text = "Upgrade to Premium for unlimited translations",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = Color.White.copy(alpha = 0.7f)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
