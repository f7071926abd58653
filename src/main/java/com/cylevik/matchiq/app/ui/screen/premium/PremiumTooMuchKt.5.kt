package com.cylevik.matchiq.app.ui.screen.premium

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel

/**
 * Only clears the in-progress flag. The selected plan is left untouched, so reopening the dialog
 * shows the same plan.
 */
private fun dismissConfirmation(isPurchasing: MutableState<Boolean>) {
    isPurchasing.value = false
}

/**
 * Does nothing when the activity is null. The purchase is not started and isPurchasing keeps its
 * current value.
 */
private fun confirmPurchase(
    activity: Activity?,
    model: PremiumViewModel,
    selectedPlan: MutableState<String>,
    isPurchasing: MutableState<Boolean>
) {
    activity?.let {
        // Any plan value other than exactly "yearly" buys the monthly product. This literal must
        // match the one the dialog uses to pick its price, or the shown price and the purchased
        // product differ.
        val productId = if (selectedPlan.value == "yearly") {
            "premium_yearly"
        } else {
            "premium_monthly"
        }
        model.purchasePremium(it, productId)
        // The flag is cleared as soon as purchasePremium returns, which re-enables the dialog's
        // buttons and dismissal.
        isPurchasing.value = false
    }
}

@Composable
private fun PremiumUnlockConfirmation1(
    selectedPlan: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    isPurchasing: Boolean = false
) {
   
    // While a purchase is in progress, back press and outside taps cannot close the dialog. This
    // keeps it on screen until isPurchasing turns false.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = !isPurchasing,
            dismissOnClickOutside = !isPurchasing,
            usePlatformDefaultWidth = false
        )
    ) {
        // usePlatformDefaultWidth is false, so fillMaxWidth(0.85f) is measured against the full
        // window. The card takes 85% of it instead of the platform dialog width. Padding comes
        // after border, so content sits inside the stroke.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            MatchIQColors.cardBackground,
                            MatchIQColors.arenaDark.copy(alpha = 0.9f)
                        )
                    ),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(2.dp),
                    color = MatchIQColors.victoryGold.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .padding(MaterialTheme.appDimensions.scaledSize(16.dp))
        ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // VIP Icon
            Icon(
                painter = painterResource(R.drawable.premium_vip),
                contentDescription = "Premium",
                tint = MatchIQColors.victoryGold,
                modifier = Modifier.adaptiveSize(48.dp)
            )
           
            // Title
            Text(
                "Confirm Premium Unlock",
                style = MaterialTheme.typography.titleLarge,
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
           
            // Benefits
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MatchIQColors.arenaDarker,
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                    )
                    .padding(MaterialTheme.appSpacing.medium)
            ) {
                Text(
                    "You'll get instant access to:",
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White.copy(alpha = 0.8f)
                )
                // Entries appear in list order. Each string is rendered exactly as written.
                listOf(
                    "âœ“ Ad-free experience",
                    "âœ“ Unlimited hearts",
                    "âœ“ Daily coin bonus",
                    "âœ“ 2x XP multiplier"
                ).forEach { benefit ->
                    Text(
                        benefit,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MatchIQColors.neonGreen,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
           
            // Price
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same "yearly" check as confirmPurchase. Every other value falls back to the
                // monthly price.
                val price = if (selectedPlan == "yearly") {
                    "â‚¹555/year"
                } else {
                    "â‚¹69/month"
                }
               
                Text(
                    price,
                    style = MaterialTheme.typography.titleLarge,
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold
                )
               
                // Best value badge for yearly
                if (selectedPlan == "yearly") {
                    Box(
                        modifier = Modifier
                            .background(
                                MatchIQColors.neonGreen,
                                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp))
                            )
                            .padding(
                                horizontal = MaterialTheme.appSpacing.small,
                                vertical = MaterialTheme.appSpacing.ex_traSmall
                            )
                    ) {
                        // The percentage is fixed text, not computed. It matches the prices above:
                        // 69 × 12 = 828 per year monthly, and 555 / 828 ≈ 0.67, about 33% saved.
                        // Changing either price needs this label updated by hand.
                        Text(
                            "SAVE 33% â€¢ Best Value",
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.Black,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
           
            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                 // Each button takes weight 1f, so both share the row width equally after the
                 // spacing.
                 MatchIQButtonMaxWidth(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .height(MaterialTheme.appDimensions.scaledSize(44.dp)),
                    variant = MatchIQButtonVariant.Secondary,
                    size = MatchIQButtonSize.Large,
                    enabled = !isPurchasing
                ) {
                    // Cancel is disabled during a purchase, matching the dialog's blocked back
                    // press and outside taps.
                    Text("Cancel")
                }
               
                MatchIQButtonMaxWidth(
                    onClick = onConfirm,
                    modifier = Modifier
                        .weight(1f)
                        .height(MaterialTheme.appDimensions.scaledSize(44.dp)),
                    variant = MatchIQButtonVariant.Success,
                    size = MatchIQButtonSize.Large,
                    enabled = !isPurchasing,
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // While purchasing, the spinner replaces both the icon and the label,
                            // so the button shows no text until the flag clears.
                            if (isPurchasing) {
                                 CircularProgressIndicator(
                                    modifier = Modifier.adaptiveSize(16.dp),
                                    color = Color.White,
                                    strokeWidth = MaterialTheme.appDimensions.scaledSize(2.dp)
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.premium_vip),
                                    contentDescription = "VIP",
                                    modifier = Modifier.adaptiveSize(20.dp),
                                    tint = Color.White
                                )
                                // Separates the icon from the label. It only exists in the idle
                                // state, so the spinner is centred without extra gap.
                                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                                Text(
                                    text = "Unlock Now",
                                    color = Color.White
                                )
                            }
                        }
                    }
                )
            }
        }
        }
    }
}
