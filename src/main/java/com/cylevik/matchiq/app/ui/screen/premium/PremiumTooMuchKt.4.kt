package com.cylevik.matchiq.app.ui.screen.premium

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel
import kotlinx.coroutines.delay

@Composable
fun PremiumTooMuch(
    navController: NavController,
    premiumViewModel: PremiumViewModel = hiltViewModel()
) {
    // System Back does the same as the arrow button.
    BackHandler { navController.popBackStack() }

    val premiumUiState by premiumViewModel.uiState.collectAsState()
    var selectedPlan by remember { mutableStateOf("yearly") }
    var showConfirmation by remember { mutableStateOf(false) }
    var showCoinsAnimation by remember { mutableStateOf(false) }

    // Show the coin animation briefly after a successful purchase
    LaunchedEffect(premiumUiState.purchaseSuccess) {
        // The effect also runs on first composition and on the reset to false; this guard keeps
        // those runs idle.
        if (premiumUiState.purchaseSuccess) {
            showCoinsAnimation = true
            delay(2000L)
            showCoinsAnimation = false
            // Resetting the flag changes the effect key back to false, so the next successful
            // purchase flips it again and replays the animation.
            premiumViewModel.resetPurchaseSuccess()
        }
    }

    // Clear the error message after a few seconds
    LaunchedEffect(premiumUiState.error) {
        if (premiumUiState.error != null) {
            delay(3000L)
            // A new, different error restarts this effect and its 3-second timer. Clearing sets
            // the key to null, which ends the cycle.
            premiumViewModel.clearError()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark.copy(alpha = 0.95f),
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.small),
            contentPadding = PaddingValues(bottom = MaterialTheme.appDimensions.scaledPadding(140)),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            item {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
            item {
                PremiumHeroSection(selectedPlan) { selectedPlan = it }
            }
            item { Spacer(Modifier.height(MaterialTheme.appSpacing.medium)) }
            item { Spacer(Modifier.height(MaterialTheme.appSpacing.medium)) }
            item {
                premiumUiState.error?.let { error ->
                    Text(text = error, color = MaterialTheme.colorScheme.error)
                }
            }
            item { Spacer(Modifier.height(MaterialTheme.appSpacing.medium)) }
        }

        // Upgrade button pinned to the bottom of the screen
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            MatchIQColors.arenaDarker.copy(alpha = 0.95f),
                            MatchIQColors.arenaDarker
                        )
                    )
                )
                .padding(horizontal = MaterialTheme.appSpacing.medium)
                .padding(bottom = MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StickyUpgradeButton(
                { showConfirmation = true },
                {
                    navController.navigate("home") {
                        // Removes "premium" itself from the back stack, so Back from home does not
                        // return to this screen.
                        popUpTo("premium") { inclusive = true }
                    }
                },
                premiumUiState.isPurchasing
            )
        }

        if (showConfirmation) {
            // Composition locals can only be read during composition, so the activity is captured
            // here for the purchase lambda below. The cast throws if the context is not an
            // Activity.
            val activity = LocalContext.current as Activity
            PremiumUnlockConfirmation1(
                selectedPlan,
                { showConfirmation = false },
                {
                    // The dialog closes before the purchase starts, so only isPurchasing shows
                    // progress from here on.
                    showConfirmation = false
                    premiumViewModel.purchasePremium(activity, selectedPlan)
                },
                premiumUiState.isPurchasing
            )
        }

        // Drawn last in the Box so it sits above the list, the button and the dialog.
        if (showCoinsAnimation) {
            CoinsAndCrownAnimation()
        }
    }
}
