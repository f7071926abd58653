package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppSpacing
import com.cylevik.matchiq.app.util.SoundManager

/**
 * Sticky upgrade button with haptic and sound feedback.
 */
@Composable
private fun StickyUpgradeButton(
    onUpgradeClick: () -> Unit,
    onMaybeLaterClick: () -> Unit,
    isPurchasing: Boolean
) {
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    // hiltViewModel() resolves against the nearest ViewModelStoreOwner, so this button shares its
    // PremiumViewModel instance with any other caller under the same owner rather than creating
    // its own.
    val viewModel: PremiumViewModel = hiltViewModel()

    // Handle one-time events for button animation
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the button enters composition and is
        // cancelled only when it leaves. Events of any other type are consumed here without
        // effect.
        viewModel.premiumEvent.collect { event ->
            if (event is PremiumEvent.ButtonPurchaseSuccess) {
                // Button animation can be handled here if needed
            }
        }
    }

    // Shared by both buttons. Haptics depend on the user setting, but the click sound plays every
    // time. The wrapped action runs only after both feedback calls return.
    val handleButtonClick = { action: () -> Unit ->
        if (AppSettings.isHapticFeedbackEnabled()) {
            hapticManager.performClickHaptic()
        }
        soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
        action()
    }

    // Background and border use the same scaled 20 dp corner radius so their outlines line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MatchIQColors.backgroundSecondary.copy(alpha = 0.95f),
                RoundedCornerShape(MaterialTheme.getAppDimensions().scaledCornerRadius(20.dp))
            )
            .border(
                MaterialTheme.getAppDimensions().scaledSize(1.dp),
                MatchIQColors.electricBlue.copy(alpha = 0.3f),
                RoundedCornerShape(MaterialTheme.getAppDimensions().scaledCornerRadius(20.dp))
            )
            .padding(MaterialTheme.getAppSpacing().medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().medium)
    ) {
        // Both buttons take weight 0.5f, so they split the row evenly after the medium spacing.
        // Their heights differ: buttonHeight here and buttonHeightLarge for the upgrade button.
        OutlinedButton(
            onClick = { handleButtonClick(onMaybeLaterClick) },
            modifier = Modifier.weight(0.5f).height(MaterialTheme.getAppDimensions().buttonHeight),
            border = BorderStroke(MaterialTheme.getAppDimensions().scaledSize(2.dp), MatchIQColors.electricBlue.copy(alpha = 0.5f)),
            shape = AppShapes.Button,
        ) {
            Text("Maybe Later", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        }

        // The elevation below drops to 0 while isPurchasing is true, so the button sits flat
        // during a purchase.
        Button(
            onClick = {
                handleButtonClick(onUpgradeClick)
            },
            modifier = Modifier.weight(0.5f).height(MaterialTheme.getAppDimensions().buttonHeightLarge),
            enabled = true,
            colors = ButtonDefaults.buttonColors(
                containerColor = MatchIQColors.electricBlue,
            ),
            shape = AppShapes.Button,
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = if (isPurchasing) 0.dp else MaterialTheme.getAppDimensions().cardElevation,
                pressedElevation = 0.dp
            )
        ) {
            // While purchasing, a spinner the same size as the star takes the icon's place and the
            // label stays. Spacer widths differ between the two branches.
            if (isPurchasing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(MaterialTheme.getAppDimensions().iconSizeLarge),
                    color = MatchIQColors.electricBlue,
                    strokeWidth = MaterialTheme.getAppDimensions().scaledSize(2.dp),
                )
                Spacer(modifier = Modifier.width(MaterialTheme.getAppDimensions().sizeSmall))
            } else {
                Icon(Icons.Filled.Star, contentDescription = "Upgrade", modifier = Modifier.size(MaterialTheme.getAppDimensions().iconSizeLarge))
                Spacer(modifier = Modifier.width(MaterialTheme.getAppDimensions().elementSpacing))
            }
            Text("Upgrade", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Testimonial card component.
 */
@Composable
private fun TestimonialCard(testimonial: PremiumTestimonial) {
    // The fixed scaled width and height give every card in the carousel the same footprint
    // whatever the quote length. The quote below takes the leftover height.
    Box(
        modifier = Modifier
            .width(MaterialTheme.getAppDimensions().scaledSize(240.dp))
            .height(MaterialTheme.getAppDimensions().scaledSize(200.dp))
            .background(
                MatchIQColors.cardBackground,
                RoundedCornerShape(MaterialTheme.getAppDimensions().scaledCornerRadius(16.dp))
            )
            .border(
                MaterialTheme.getAppDimensions().scaledSize(1.5.dp),
                MatchIQColors.electricBlue.copy(alpha = 0.3f),
                RoundedCornerShape(MaterialTheme.getAppDimensions().scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.getAppSpacing().medium),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().small)
        ) {
            // Rating stars
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().ex_traSmall)) {
                // Draws one star per rating point. A rating of zero or less draws no stars,
                // because repeat runs no iterations for such counts.
                repeat(testimonial.rating) {
                    Icon(Icons.Filled.Star, contentDescription = "Star", modifier = Modifier.adaptiveSize(16.dp), tint = MatchIQColors.victoryGold)
                }
            }
            // Quote
            Text(
                text = "\"${testimonial.quote}\"", color = Color.White.copy(alpha = 0.9f),
                fontWeight = FontWeight.Normal, lineHeight = 18.sp, modifier = Modifier.weight(1f),
                maxLines = 4, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Separates the quote from the user info. Because the quote is weighted, this divider
            // and the footer stay pinned to the bottom of the card.
            HorizontalDivider(
                thickness = MaterialTheme.getAppDimensions().scaledSize(1.dp),
                color = MatchIQColors.borderDefault.copy(alpha = 0.3f)
            )

            // User info
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the name and benefit column shrink and ellipsize, so the days
                // label on the right keeps its full width.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().ex_traSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A single line with ellipsis keeps long names from pushing the verified
                        // icon onto another line.
                        Text(testimonial.userName, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                        if (testimonial.isRealUser) {
                            Icon(Icons.Filled.Verified, contentDescription = "Verified", modifier = Modifier.adaptiveSize(14.dp), tint = MatchIQColors.neonGreen)
                        }
                    }
                    // Benefit badge
                    Text(text = testimonial.benefit, color = MatchIQColors.electricBlue, fontSize = 10.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                }
                // A daysAgo of zero or less shows no age label, and the name column expands into
                // the freed space.
                if (testimonial.daysAgo > 0) {
                    Text(text = "${testimonial.daysAgo}d ago", color = Color.White.copy(alpha = 0.5f), fontSize = 10.sp, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * Testimonials carousel component.
 */
@Composable
private fun TestimonialCarousel(realTestimonials: List<PremiumTestimonial> = emptyList()) {
    // Memoize testimonials list to prevent recreation on every recomposition
    val testimonials = remember(realTestimonials) {
        // Keyed on realTestimonials, so the list is rebuilt only when that argument changes by
        // equality, not on every recomposition. The carousel shows whatever this call returns.
        TestimonialManager.getTestimonials(realTestimonials)
    }

    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().medium)) {
        // Section header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u00f0\u0178\u2019\u00ac What Players Say",
                color = MatchIQColors.electricBlue,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            // "Real reviews" badge
            if (realTestimonials.isNotEmpty()) {
                // The badge depends only on the realTestimonials argument being non-empty, not on
                // the list returned above.
                Box(
                    modifier = Modifier
                        .background(
                            MatchIQColors.neonGreen.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.getAppDimensions().scaledCornerRadius(8.dp))
                        )
                        .border(
                            MaterialTheme.getAppDimensions().scaledSize(1.dp),
                            MatchIQColors.neonGreen.copy(alpha = 0.5f),
                            RoundedCornerShape(MaterialTheme.getAppDimensions().scaledCornerRadius(8.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.getAppSpacing().small,
                            vertical = MaterialTheme.getAppSpacing().ex_traSmall
                        )
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().ex_traSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Filled.Verified,
                            contentDescription = "Verified",
                            modifier = Modifier.adaptiveSize(12.dp),
                            tint = MatchIQColors.neonGreen
                        )
                        Text(
                            text = "Real Reviews",
                            color = MatchIQColors.neonGreen,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        // Carousel with horizontal content padding
        val carouselPadding = PaddingValues(horizontal = MaterialTheme.getAppSpacing().extraSmall)

        // The horizontal content padding insets the first and last cards from the row edges while
        // still letting them scroll to the edge.
        LazyRow(
            contentPadding = carouselPadding,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().medium)
        ) {
            items(testimonials) { testimonial ->
                TestimonialCard(testimonial)
            }
        }
    }
}
