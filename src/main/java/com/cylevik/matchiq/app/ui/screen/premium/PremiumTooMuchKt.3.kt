package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.repository.PremiumDisplayUser
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun PremiumBenefitCarouselCard(benefit: PremiumBenefit) {
    // Pulsing alpha for the card's glowing border
    val glowTransition = rememberInfiniteTransition(label = "benefitGlow_${benefit.title}")
    // The border alpha runs from 0.2 to 0.5 in 2000 ms and back again, so one full pulse takes
    // 4000 ms.
    val glowAlpha by glowTransition.animateFloat(
        initialValue = 0.2f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "benefitGlowAlpha"
    )

    // The card is a fixed 160x180 dp before scaling. Its fill fades from a 15% tint at the centre
    // to 5%, then to the plain card background at the edge.
    Box(
        modifier = Modifier
            .width(MaterialTheme.appDimensions.scaledSize(160.dp))
            .height(MaterialTheme.appDimensions.scaledSize(180.dp))
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(
                        benefit.color.copy(alpha = 0.15f),
                        benefit.color.copy(alpha = 0.05f),
                        MatchIQColors.cardBackground
                    )
                ),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .border(
                width = MaterialTheme.appDimensions.scaledSize(2.dp),
                color = benefit.color.copy(alpha = glowAlpha),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.appSpacing.small),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .adaptiveSize(56.dp)
                    .background(benefit.color.copy(alpha = 0.2f), CircleShape)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(2.dp),
                        color = benefit.color.copy(alpha = 0.4f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Unspecified tint keeps the painter's own colours instead of recolouring the
                // icon.
                Icon(
                    painter = benefit.icon,
                    contentDescription = "Benefit Icon",
                    modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(32.dp)),
                    tint = Color.Unspecified
                )
            }

            // Column's spacedBy also puts a gap on each side of this spacer, so icon-to-title
            // spacing comes to three extraSmall steps rather than one.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

            Text(
                text = benefit.title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelLarge
            )

            // The explicit 11 sp overrides the font size from labelSmall. The other style values
            // still apply.
            Text(
                text = benefit.description,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall
            )

            // Takes the leftover height in the column, pushing the check icon to the bottom of the
            // card.
            Spacer(modifier = Modifier.weight(1f))

            // Unlike the benefit icon above, this one is recoloured with the benefit colour.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Included",
                modifier = Modifier.adaptiveSize(16.dp),
                tint = benefit.color
            )
        }
    }
}

@Composable
fun PremiumCommunitySection(
    premiumUserCount: Int,
    allUsers: List<PremiumDisplayUser>
) {
    // Keyed on allUsers, so the top-five list is rebuilt only when that list changes, not on every
    // recomposition.
    val topUsers = remember(allUsers) {
        PremiumUserGenerator1.generateTopUsersWithBots(allUsers, 5)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
    ) {
        Row {
            // Unspecified tint keeps the drawable's own colours.
            Icon(
                painter = painterResource(R.drawable.premium_vip_icon),
                contentDescription = "Premium",
                modifier = Modifier.adaptiveSize(24.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

            Text(
                text = "Premium Players",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One avatar per returned entry, in the order given. An empty list leaves the row
            // blank, and the row does not wrap if there are many entries.
            for (user in topUsers) {
                PremiumUserAvatar(user)
            }
        }

        // For example, a count of 120 reads "Join 120+ Premium players dominating the arena".
        Text(
            text = "Join $premiumUserCount+ Premium players dominating the arena",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.7f),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
