/*
 * Shows the translation-language picker as an alert dialog. Each entry of supportedLanguages
 * becomes a LanguageOption row in a height-capped scrolling list, and tapping a row only reports
 * that row's code upward. Both the row highlight and the Turn Off button depend on isEnabled. By
 * default isEnabled is true exactly when currentLanguage is non-null, so the caller's state alone
 * decides what looks active.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.practiceScreen.supportedLanguages
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

/**
 * Short in-game language list. Picking a row hands its ISO 639-1 code to onLanguageSelected; the
 * caller decides whether the dialog closes. "Turn Off" shows only while a language is active and
 * disables translation before dismissing.
 */
@Composable
fun QuickLanguagePickerDialog(
    currentLanguage: String?,
    isEnabled: Boolean = currentLanguage != null,
    onLanguageSelected: (String) -> Unit,
    onDisableTranslation: () -> Unit = {},
    onDismiss: () -> Unit
) {
    // Rebuilt from supportedLanguages on every recomposition; only code, name and nativeName are
    // carried into the rows.
    val languages = supportedLanguages.map { LanguageOption(it.code, it.name, it.nativeName) }
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = MatchIQColors.ArenaDark,
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Translate To", color = Color.White, fontWeight = FontWeight.Bold)
                // The header's close button calls the same onDismiss as tapping outside the
                // dialog.
                IconButton(onClick = onDismiss, content = QuickLanguagePickerDialogLambdas.lambda1)
            }
        },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                // A row is highlighted only when isEnabled is true and its code equals
                // currentLanguage; with currentLanguage "es" and isEnabled passed as false, no row
                // is marked even though a language is set.
                items(languages) { language ->
                    LanguageItem(
                        language = language,
                        selected = isEnabled && language.code == currentLanguage,
                        onClick = { onLanguageSelected(language.code) }
                    )
                }
            }
        },
        confirmButton = {
            if (isEnabled) {
                // onDisableTranslation runs before onDismiss, so the caller sees translation
                // turned off before the dialog is asked to close.
                TextButton(onClick = {
                    onDisableTranslation()
                    onDismiss()
                }) { Text("Turn Off", color = MatchIQColors.FireRed) }
            }
        }
    )
}

@Composable
private fun LanguageItem(language: LanguageOption, selected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the whole row, including its 8.dp
    // vertical padding, is the touch target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = language.name,
            color = if (selected) MatchIQColors.ElectricBlue else Color.White,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = language.nativeName,
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
