/*
 * Shows a referral promotion card on the home screen, with a heading that has a red glyph, a
 * tagline, a gold tappable call to action and an illustration. The only click handler set here is
 * on the call-to-action text, which calls onReferClick. All spacing, corner radius and
 * illustration size come from the theme's adaptive extensions, not fixed pixel values.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun ReferralBanner(modifier: Modifier = Modifier, onReferClick: () -> Unit) {
    // The caller's modifier comes first in the chain, so anything it sets applies outside the full
    // width and horizontal padding added here. The half-alpha arenaDark container lets the screen
    // background show through the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.large),
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(25.dp)),
        colors = CardDefaults.cardColors(containerColor = MatchIQColors.arenaDark.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = Modifier.padding(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = buildAnnotatedString {
                    append("You ")
                    withStyle(
                        SpanStyle(
                            color = Color.Red,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append("\u2764")
                    }
                    append(" MatchIQ")
                },
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The gaps grow down the column, from extraSmall to small to medium, which separates
            // the heading group from the action and the image.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
            Text(
                text = "Your friends are going to love us too!",
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            // Because clickable is on this Text alone, only the bounds of the text respond to
            // touch, not the whole card.
            Text(
                text = "Refer & Win up to 50 Coins \u2192",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.clickable { onReferClick() }
            )
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            // The box fills the width and applies adaptiveSize to 250.dp. ContentScale.Fit then
            // scales the drawable to fit inside the box and keeps its aspect ratio, leaving empty
            // space when the shapes differ.
            Box(
                modifier = Modifier.fillMaxWidth().adaptiveSize(250.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.referral_png),
                    contentDescription = "Referral Illustration",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
