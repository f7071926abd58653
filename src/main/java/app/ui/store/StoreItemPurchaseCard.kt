/*
 * Draws a confirmation card for buying one store item. It shows the item name, one line for each
 * reward entry with a known key, then either a loading row or the caller's status text, and two
 * buttons. The caller owns all state: isLoading chooses between the spinner row and statusText,
 * and it is also passed to the confirm button. The buttons only invoke callbacks. The confirm
 * button hands the displayed storeItem to onItemSelect, and the other button calls onConfirm.
 * Because no display values are kept inside the card, each recomposition reflects the current
 * parameters.
 */
package app.ui.store

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.model.StoreItem
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun StoreItemPurchaseCard(
    storeItem: StoreItem,
    isLoading: Boolean,
    statusText: String,
    onConfirm: () -> Unit,
    onItemSelect: (StoreItem) -> Unit
) {
    val dimensions = MaterialTheme.appDimensions;
    val spacing = MaterialTheme.appSpacing;

    // The outer box takes 90% of the available width. Its gradient runs from cardBackground to
    // arenaDark at 90% opacity. The fill and the border use the same scaled 16dp corner radius, so
    // the border traces the edge of the fill.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .background(
                brush = Brush.linearGradient(
                    listOf(MatchIQColors.cardBackground, MatchIQColors.arenaDark.copy(alpha = 0.9f))
                ),
                shape = RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
            )
            .border(
                width = dimensions.scaledSize(2.dp),
                color = MatchIQColors.electricBlue.copy(alpha = 0.5f),
                shape = RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
            )
            .padding(spacing.large)
    ) {
        // The large spacing between children separates the icon, the title, the details panel and
        // the button row evenly.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.ShoppingCart,
                contentDescription = "Purchase",
                modifier = Modifier.adaptiveSize(40.dp),
                tint = MatchIQColors.victoryGold
            )
            Text(
                text = "Confirm Purchase",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // This darker inner panel holds the item name, the reward lines and the price status,
            // with only small spacing between them so they read as one group.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MatchIQColors.arenaDarker,
                        shape = RoundedCornerShape(dimensions.scaledCornerRadius(12.dp))
                    )
                    .padding(spacing.large),
                verticalArrangement = Arrangement.spacedBy(spacing.small)
            ) {
                Text(
                    text = storeItem.name,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                // Entries are visited in the rewards map's own iteration order, and each one is
                // destructured into its key and quantity.
                for ((key, quantity) in storeItem.rewards) {
                    // Label and accent colour per reward key; unknown keys are not shown
                    val (label, color) = when (key) {
                        "TWO_XP_BOOSTER" -> "2X XP Boosters" to MatchIQColors.neonGreenVariant
                        "FIFTY_FIFTY_BOOSTER" -> "50/50 Boosters" to MatchIQColors.electricBlue
                        "COINS" -> "Coins" to MatchIQColors.victoryGold
                        "UNLIMITED_XP_24H" -> "24H Unlimited XP" to MatchIQColors.neonGreenVariant
                        "UNLIMITED_FIFTY_FIFTY_BOOSTER_24H" -> "24H Unlimited 50/50" to MatchIQColors.electricBlue
                        "UNLIMITED_FIFTY_FIFTY_BOOSTER_3H" -> "3H Unlimited 50/50" to MatchIQColors.electricBlue
                        "UNLIMITED_XP_3H" -> "3H Unlimited XP" to MatchIQColors.neonGreenVariant
                        else -> null to Color.White
                    }
                    // An entry whose key is not recognised produces no row. For example, a rewards
                    // map of ("COINS" to 500, "GEMS" to 3) renders only "You'll receive: 500
                    // Coins" in gold at 90% opacity. If every key is unknown, the panel shows just
                    // the name and the price status.
                    if (label != null) {
                        Text(
                            text = "You'll receive: $quantity $label",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = color.copy(alpha = 0.9f),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                // While isLoading is true, statusText is not shown at all. A fixed dimmed label
                // and a 14dp spinner with a 2dp stroke take its place, centred in one row.
                if (isLoading) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Loading price...",
                            color = Color.White.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.labelMedium
                        )
                        CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            color = MatchIQColors.electricBlue,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    // When not loading, statusText is shown exactly as passed in, centred in neon
                    // green, with extra small top padding that separates it from the reward lines.
                    Text(
                        text = statusText,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = MaterialTheme.appSpacing.small),
                        color = MatchIQColors.neonGreen,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            // Both buttons carry weight 1f, so they split the remaining row width equally after
            // the small gap, and each is 44dp tall after scaling.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.small)
            ) {
                MatchIQButtonMaxWidth(
                    onConfirm,
                    Modifier
                        .weight(1f)
                        .height(dimensions.scaledSize(44.dp)),
                    MatchIQButtonVariant.Secondary,
                    MatchIQButtonSize.Large
                ) {
                    Text("Cancel")
                }
                // The click lambda is remembered with onItemSelect and storeItem as keys. The same
                // instance is therefore reused across recompositions until either key changes, and
                // it always passes the item currently being shown.
                val onPurchaseClick = remember(onItemSelect, storeItem) { { onItemSelect(storeItem) } }
                // This call receives a seventh argument, !isLoading, which ties the button to the
                // same flag that swaps in the spinner. The other button is not given this
                // argument.
                MatchIQButtonMaxWidth(
                    onPurchaseClick,
                    Modifier
                        .weight(1f)
                        .height(MaterialTheme.appDimensions.scaledSize(44.dp)),
                    MatchIQButtonVariant.Success,
                    MatchIQButtonSize.Large,
                    !isLoading
                ) {
                    Text("Confirm")
                }
            }
        }
    }
}
