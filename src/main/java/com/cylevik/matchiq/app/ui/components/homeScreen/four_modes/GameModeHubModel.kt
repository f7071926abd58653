/*
 * Shows a near-full-width dialog with a title bar and a tab row of game mode categories.
 * GameModeHubModal owns the selected category and passes it down to GameModeHubTabRow. The tab row
 * reports clicks back through onTabSelected, and the modal writes the clicked category into its
 * state. GameModeHubHeader's button and the dialog's own dismiss gestures all call the same
 * onDismiss callback.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

// ─── Modal ───────────────────────────────────────────────────────────────────

@Composable
fun GameModeHubModal(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onModeSelected: (String) -> Unit,
    modeData: Map<String, String> = emptyMap(),
    level: Int = 1,
    rank: String = "Bronze",
) {
    // Returning before remember means the tab state leaves composition while the modal is hidden,
    // so each reopen starts again on COMPETITIVE.
    if (!isVisible) return

    // The selected category lives here rather than in the tab row, so a click writes this state
    // and recomposes the row with the new selection.
    var selectedTab by remember { mutableStateOf(GameModeCategory.COMPETITIVE) }

    // Turning off usePlatformDefaultWidth lets the Column's 0.95 fraction decide the width instead
    // of the platform's narrower default. Back press and a tap outside both route to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The background comes before the padding in the chain, so the spacing sits inside the
        // rounded dark panel rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .background(MatchIQColors.ArenaDark, RoundedCornerShape(16.dp))
                .padding(MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GameModeHubHeader(onDismiss)
            Spacer(Modifier.height(MaterialTheme.appSpacing.small))
            // The lambda is the only place selectedTab changes after its initial value.
            GameModeHubTabRow(
                selectedTab = selectedTab,
                onTabSelected = { selectedTab = it },
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.small))
            // Capping the height at 500.dp keeps a long list scrolling inside the dialog instead
            // of pushing the panel past the screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 500.dp),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            ) {
            }
        }
    }
}

// ─── Header ──────────────────────────────────────────────────────────────────

@Composable
private fun GameModeHubHeader(onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "GAME MODE HUB",
            style      = MaterialTheme.typography.headlineSmall,
            color      = Color.White,
            fontWeight = FontWeight.Bold,
        )
        // onBack is the onDismiss passed in by the modal, so this button closes the dialog the
        // same way a back press does.
        IconButton(
            onClick  = onBack,
        ) {}
    }
}

// ─── Tab Row ─────────────────────────────────────────────────────────────────

@Composable
private fun GameModeHubTabRow(
    selectedTab: GameModeCategory,
    onTabSelected: (GameModeCategory) -> Unit,
) {
    // The indicator index comes from the enum ordinal, and the tabs below are emitted from the
    // same entries list. Because of this, reordering GameModeCategory moves tabs and indicator
    // together.
    TabRow(
        selectedTabIndex = selectedTab.ordinal,
        modifier = Modifier
            .fillMaxWidth()
            .background(MatchIQColors.ArenaDarker, RectangleShape),
        containerColor = Color.Transparent,
        contentColor = Color.White,
        divider = {},
    ) {
        // One Tab is created per enum entry. The selected flag and the bold weight both come from
        // the same equality check against selectedTab.
        GameModeCategory.entries.forEach { category ->
            Tab(
                selected = selectedTab == category,
                onClick  = { onTabSelected(category) },
                text = {
                    // Only the first letter of the enum name is upper-cased
                    Text(
                        category.name.replaceFirstChar { it.uppercase() },
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = if (selectedTab == category) FontWeight.Bold
                        else FontWeight.Normal,
                    )
                },
                modifier = Modifier
                    .padding(vertical = MaterialTheme.appSpacing.small),
            )
        }
    }
}
