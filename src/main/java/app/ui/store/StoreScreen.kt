/*
 * Renders the in-app store from two Hilt view models: a loading spinner while either reports
 * loading, otherwise a blurred-on-demand lazy list of header, featured offers, category rows,
 * recommended offers and a rotating announcement banner. Every card tap writes the tapped
 * StoreItem into screen-local state, which opens purchaseDialog; confirming hands the item and
 * host Activity to StoreViewModel.initiatePurchaseFlow and clears the selection. StoreViewModel's
 * purchase flags then drive one of a progress dialog, a confirmation dialog or an error dialog,
 * each closed through clearPurchaseStatus. Cards read display prices through getFormattedPrice and
 * hide them behind placeholders while isLoadingPrices is true.
 */
package app.ui.store

import android.app.Activity
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.StoreItem
import com.cylevik.matchiq.app.ui.components.Backgrounds.StoreVaultBackground
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import kotlinx.coroutines.delay

/**
 * Top-level store screen; owns the selected-product state and all purchase dialogs, while the
 * section and card composables below only report taps back through onItemSelect callbacks.
 */
@Composable
fun StoreScreen(
    navController: NavController,
    authViewModel: UserViewModel = hiltViewModel(),
    storeViewModel: StoreViewModel = hiltViewModel()
) {
    // Only isLoading is read from the user state, and only to decide whether to show the
    // full-screen spinner.
    val userUiState by authViewModel.uiState.collectAsState()
    // Collected as Compose state so every purchase flag change recomposes the list, the blur and
    // the dialogs.
    val uiState by storeViewModel.uiState.collectAsState()
    
    val context = LocalContext.current
    // The purchase flow needs an Activity, so this screen requires its LocalContext to be an
    // Activity; the cast throws ClassCastException otherwise.
    val activity = context as Activity

    // Holds the item the user tapped but has not yet confirmed; non-null means purchaseDialog is
    // on screen, and setting it back to null closes it.
    val selectedProduct = remember { mutableStateOf<StoreItem?>(null) }

    // Blur the store content while any purchase dialog is showing
    val blurRadius by animateDpAsState(
        targetValue = if (!uiState.isPurchasing && !uiState.purchaseSuccess && uiState.purchaseError == null && selectedProduct.value == null) 0.dp else 16.dp,
        label = "inAppPurchaseBlurAnimation"
    )

    // Keyed on purchaseSuccess so the effect restarts on each change: when it becomes true the
    // confirmation dialog stays up for 3000 ms and is then cleared; if the flag changes earlier,
    // the pending delay is cancelled with the old effect.
    LaunchedEffect(uiState.purchaseSuccess) {
        if (uiState.purchaseSuccess) {
            delay(3000)
            storeViewModel.clearPurchaseStatus()
        }
    }
    // Shares the key with the effect above, but clears at once, with no delay, when a success flag
    // arrives together with a non-null error message.
    LaunchedEffect(uiState.purchaseSuccess) {
        if (uiState.purchaseSuccess && uiState.purchaseError != null) {
            storeViewModel.clearPurchaseStatus()
        }
    }

    // Root box layers the background, the list or spinner, and any dialogs; dialogs are composed
    // after the list so they sit over it.
    Box(
        Modifier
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
        // Background element for depth effect
        StoreVaultBackground()

        // Either view model loading replaces the whole list with a centered spinner, so none of
        // the sections compose until both have finished.
        if (userUiState.isLoading || uiState.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // blur comes first in the chain so the animated radius applies to the entire list,
            // including its padding.
            LazyColumn(
                modifier = Modifier
                    .blur(blurRadius)
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.appSpacing.small),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
            ) {
                // Header is always the first list item, whatever data has loaded.
                item {
                    storeHeader(navController)
                }
                // Featured Section
                if (uiState.featuredItems.isNotEmpty()) {
                    // Tapping any featured card only selects the item; no purchase starts until
                    // the user confirms in purchaseDialog.
                    item {
                        featuredSection(uiState.featuredItems, {
                            selectedProduct.value = it
                        }, storeViewModel)
                    }
                }
                
                // Categories
                item {
                    // Items of any other category never appear in this section, though they can
                    // still appear as featured or recommended.
                    storeCategories(
                        coinPacks = storeViewModel.getCoinPackages(),
                        xpBoosters = storeViewModel.getXpBoosterPacks(),
                        lifelines = storeViewModel.getLifelinePacks(),
                        onItemSelect = {
                            selectedProduct.value = it
                        },
                        viewModel = storeViewModel
                    )
                }

                // Recommended Items Section
                if (uiState.discountedItems.isNotEmpty()) {
                    // Recommended offers come from discountedItems, not from a separate
                    // recommendation list.
                    item {
                        recommendedSection(uiState.discountedItems, {
                            selectedProduct.value = it
                        }, storeViewModel)
                    }
                }

                // The banner needs both a non-empty list and showAnnouncements; announcementBanner
                // repeats this check because it reads the state itself.
                if (uiState.announcements.isNotEmpty() && uiState.showAnnouncements) {
                    item{
                        announcementBanner(storeViewModel)
                    }
                    
                }
                
            }
        }

        // The else-if chain gives isPurchasing priority over purchaseSuccess, and success priority
        // over an error, so at most one of these three dialogs shows. The empty onDismissRequest
        // keeps back presses and outside taps from closing the progress dialog.
        if (uiState.isPurchasing) {
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        } else if (uiState.purchaseSuccess) {
            // Pressing OK clears the status right away instead of waiting for the 3000 ms
            // auto-clear.
            purchaseConfirmationDialog { storeViewModel.clearPurchaseStatus() }
        } else if (uiState.purchaseError != null) {
            // uiState is a delegated property read again here, so the null check above does not
            // smart-cast it; the elvis fallback supplies a non-null String.
            errorBanner(uiState.purchaseError ?: "An unknown error occurred.") { storeViewModel.clearPurchaseStatus() }
        }
        
        // Independent of the status chain above, so this dialog can be composed alongside one of
        // them if a product is selected while a status is set.
        selectedProduct.value?.let { itemToPurchase ->
            purchaseDialog(
                itemToPurchase,
                onDismiss = { selectedProduct.value = null },
                onConfirm = { item ->
                    storeViewModel.initiatePurchaseFlow(activity, item)
                    selectedProduct.value = null
                },
                viewModel = storeViewModel
            )
        }
    }
}

/**
 * Header with a back button that pops the navigation back stack, so leaving the store returns to
 * whichever screen opened it.
 */
@Composable
fun storeHeader(navController: NavController) {
    com.cylevik.matchiq.app.ui.components.AppHeader(
        title = "MatchIQ Store",
        onBackClick = { navController.popBackStack() },
        titleColor = MatchIQColors.victoryGold,
        buttonBackground = MatchIQColors.victoryGold.copy(alpha = 0.3f),
        iconTint = MatchIQColors.victoryGold
    )
}

/**
 * Lays out up to three category rows; each list comes from a StoreViewModel getter called during
 * composition, and an empty list drops its row entirely.
 */
@Composable
fun storeCategories(
    coinPacks: List<StoreItem>,
    xpBoosters: List<StoreItem>,
    lifelines: List<StoreItem>,
    onItemSelect: (StoreItem) -> Unit,
    viewModel: StoreViewModel
) {
    // Fixed order: coins, then XP boosters, then lifelines; with all three lists empty the column
    // renders nothing.
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraLarge)) {
        if (coinPacks.isNotEmpty()) {
            storeSection("Coin Packs", painterResource(R.drawable.coins), MatchIQColors.victoryGold, coinPacks, onItemSelect, viewModel)
        }
        
        if (xpBoosters.isNotEmpty()) {
            storeSection("XP Boosters", painterResource(R.drawable.xp_icon), MatchIQColors.neonGreenVariant, xpBoosters, onItemSelect, viewModel)
        }
        
        if (lifelines.isNotEmpty()) {
            storeSection("50/50 Lifelines", painterResource(R.drawable.bolt_icon), MatchIQColors.electricBlue, lifelines, onItemSelect, viewModel)
        }
    }
}

/**
 * One titled category with a horizontally scrolling row of gridItemCard entries; each card's tap
 * is forwarded with its own item.
 */
@Composable
fun storeSection(
    title: String,
    icon: Painter,
    color: Color,
    items: List<StoreItem>,
    onItemSelect: (StoreItem) -> Unit,
    viewModel: StoreViewModel
) {
    val spacing = MaterialTheme.appSpacing
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon,
                title,
                Modifier.adaptiveSize(16.sp.value.dp),
                tint = (if (title == "Coin Packs") Color.Unspecified else color)
            )
            Spacer(Modifier.width(spacing.small))
            Text(title, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        }
        // LazyRow composes only the visible cards, so long category lists do not compose every
        // card at once.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.medium)
        ) {
            items(items) { item ->
                gridItemCard(item, 
                    purchase = { 
                        onItemSelect(item) 
                    }, viewModel
                )
            }
        }
    }
}

/**
 * Fixed-size category card showing name, reward lines, price and either a Buy button or a level
 * lock; both the card body and the button call purchase.
 */
@Composable
fun gridItemCard(item: StoreItem, purchase: () -> Unit, viewModel: StoreViewModel) {
    // Set by a tap and reset by the scale animation's finishedListener, so the card dips and
    // springs back on its own.
    var isPressed by remember { mutableStateOf(false) }
    // Example: a tap sets isPressed, the target becomes 0.98f, the animation finishes, the
    // listener sets isPressed back to false, and the target returns to 1f.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.98f else 1f,
        label = "gridCardScale",
        finishedListener = { isPressed = false }
    )
    // Fetched once per composition by productId; the text is shown only after isLoadingPrices
    // turns false.
    val formattedPrice = viewModel.getFormattedPrice(item.productId)
    // Each card collects the shared view model state itself rather than receiving the flag as a
    // parameter.
    val isLoadingPrices = viewModel.uiState.collectAsState().value.isLoadingPrices
    // Each reward lookup is null when the item's rewards map lacks that key; the lines below
    // render only for non-null values above zero.
    val coins = item.rewards["COINS"]
    val twoXp = item.rewards["TWO_XP_BOOSTER"]
    val fiftyFifty = item.rewards["FIFTY_FIFTY_BOOSTER"]
    val unlimitedXp3h = item.rewards["UNLIMITED_XP_3H"]
    val unlimitedXp24h = item.rewards["UNLIMITED_XP_24H"]
    val unlimitedFiftyFifty3h = item.rewards["UNLIMITED_FIFTY_FIFTY_BOOSTER_3H"]
    val unlimitedFiftyFifty24h = item.rewards["UNLIMITED_FIFTY_FIFTY_BOOSTER_24H"]
    // Items above level 1 are locked until the player reaches that level
    val isLocked = item.unlockLevel > 1
    val appDimensions = MaterialTheme.appDimensions
    val spacing = MaterialTheme.appSpacing

    // scale is applied before background and border so the whole card, outline included, shrinks
    // on press; clickable precedes padding so the padded area is also tappable.
    Box(
        modifier = Modifier
            .width(appDimensions.scaledSize(180.dp))
            .height(appDimensions.scaledSize(150.dp))
            .scale(scale)
            .background(
                if (isLocked) MatchIQColors.cardBackground.copy(alpha = 0.5f) else MatchIQColors.cardBackground,
                RoundedCornerShape(appDimensions.scaledCornerRadius(12.dp))
            )
            .border(
                appDimensions.scaledSize(1.5.dp),
                if (isLocked) MatchIQColors.borderDefault.copy(alpha = 0.3f) else MatchIQColors.electricBlue.copy(alpha = 0.3f),
                RoundedCornerShape(appDimensions.scaledCornerRadius(12.dp))
            )
            .alpha(if (isLocked) 0.6f else 1f)
            .clickable(enabled = !isLocked) {
                // Pressing both triggers the shrink animation and forwards the tap; clicks are
                // disabled entirely for locked items by the enabled flag above.
                isPressed = true
                purchase()
            }
            .padding(spacing.medium)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(spacing.small)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1f lets the name and rewards take all width the price column leaves,
                    // keeping prices right-aligned.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            item.name,
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 2,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // Example: rewards {COINS=500} show one "500 Coins" line; a zero or
                        // missing count shows nothing.
                        if (coins != null && coins > 0) {
                            Row(
                                modifier = Modifier.padding(top = spacing.extraSmall),
                                horizontalArrangement = Arrangement.spacedBy(spacing.ex_traSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(painterResource(R.drawable.coins), "Coins", Modifier.adaptiveSize(10.sp.value.dp), tint = Color.Unspecified)
                                Text("$coins Coins", color = MatchIQColors.victoryGold, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                            }
                        }
                        if (twoXp != null && twoXp > 0) {
                            Text("$twoXp 2X XP Boosters", color = MatchIQColors.neonGreenVariant, style = MaterialTheme.typography.labelSmall)
                        }
                        if (fiftyFifty != null && fiftyFifty > 0) {
                            Text("$fiftyFifty 50/50 Boosters", color = MatchIQColors.electricBlue, style = MaterialTheme.typography.labelSmall)
                        }
                        // Timed unlimited rewards show only their label; the stored count is used
                        // just as a presence test.
                        if (unlimitedXp3h != null && unlimitedXp3h > 0) {
                            Text("3H Unlimited XP", color = MatchIQColors.neonGreenVariant, style = MaterialTheme.typography.labelSmall)
                        }
                        if (unlimitedXp24h != null && unlimitedXp24h > 0) {
                            Text("24H Unlimited XP", color = MatchIQColors.neonGreenVariant, style = MaterialTheme.typography.labelSmall)
                        }
                        if (unlimitedFiftyFifty3h != null && unlimitedFiftyFifty3h > 0) {
                            Text("3H Unlimited 50/50", color = MatchIQColors.electricBlue, style = MaterialTheme.typography.labelSmall)
                        }
                        if (unlimitedFiftyFifty24h != null && unlimitedFiftyFifty24h > 0) {
                            Text("24H Unlimited 50/50", color = MatchIQColors.electricBlue, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(spacing.ex_traSmall),
                        horizontalAlignment = Alignment.End
                    ) {
                        // A translucent placeholder bar stands in for both prices until loading
                        // finishes.
                        if (isLoadingPrices) {
                            Box(
                                Modifier
                                    .width(45.dp)
                                    .height(16.dp)
                                    .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                            )
                        } else {
                            // The struck-through price is built from originalPrice with a fixed
                            // rupee sign, while the live price comes from getFormattedPrice, so
                            // the two may differ in format.
                            if (item.originalPrice > 0) {
                                Text(
                                    text = "₹${item.originalPrice}",
                                    color = Color.White.copy(alpha = 0.5f),
                                    textDecoration = TextDecoration.LineThrough,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                            // Shown in the same column, below any struck-through original price.
                            Text(
                                text = formattedPrice,
                                color = MatchIQColors.neonGreen,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                }
            }
            // Locked cards swap the Buy button for a lock message naming item.unlockLevel.
            if (isLocked) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Filled.Lock, "Locked", Modifier.adaptiveSize(12.sp.value.dp), tint = MatchIQColors.fireRed)
                    Text(
                        "Unlock at Level ${item.unlockLevel}",
                        color = MatchIQColors.fireRed,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            } else {
                // Same action as tapping the card, but disabled while prices are loading, whereas
                // the card body itself stays clickable.
                MatchIQButtonMaxWidth(
                    onClick = {
                        isPressed = true
                        purchase()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    variant = MatchIQButtonVariant.Success,
                    size = MatchIQButtonSize.Small,
                    enabled = !isLoadingPrices
                ) {
                    Text("Buy")
                }
            }
        }
    }
}

/**
 * Full-width row card for the recommended list; the card body and its Buy button both invoke
 * purchase.
 */
@Composable
fun compactItemCard(item: StoreItem, purchase: () -> Unit, viewModel: StoreViewModel) {
    // Missing reward keys default to 0 so the sums and comparisons below need no null checks.
    val coins = item.rewards["COINS"] ?: 0
    val fiftyFifty = item.rewards["FIFTY_FIFTY_BOOSTER"] ?: 0
    val twoXp = item.rewards["TWO_XP_BOOSTER"] ?: 0
    // Only the 50/50 and 2X XP counts are summed; the timed unlimited rewards are not counted
    // here. Example: 2 fifty-fifty plus 3 two-XP gives 5.
    val boosters = fiftyFifty + twoXp
    val formattedPrice = viewModel.getFormattedPrice(item.productId)
    val isLoadingPrices = viewModel.uiState.collectAsState().value.isLoadingPrices
    val appDimensions = MaterialTheme.appDimensions
    val spacing = MaterialTheme.appSpacing
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        MatchIQColors.electricBlue.copy(alpha = 0.08f),
                        MatchIQColors.cardBackground
                    )
                ),
                shape = RoundedCornerShape(appDimensions.scaledCornerRadius(12.dp))
            )
            .border(
                appDimensions.scaledSize(1.5.dp),
                MatchIQColors.electricBlue.copy(alpha = 0.3f),
                RoundedCornerShape(appDimensions.scaledCornerRadius(12.dp))
            )
            .clickable(onClick = purchase)
            .padding(spacing.medium)
    ) {
        // SpaceBetween keeps the description column left and the price and button column right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.name,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The POPULAR badge depends only on item.isPopular, not on price or rewards.
                    if (item.isPopular) {
                        Box(
                            Modifier
                                .background(
                                    MatchIQColors.electricBlue,
                                    RoundedCornerShape(appDimensions.scaledCornerRadius(4.dp))
                                )
                                .padding(horizontal = spacing.extraSmall, vertical = spacing.ex_traSmall)
                        ) {
                            Text("POPULAR", color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
                // Show only boosters OR coins, not both
                if (boosters > 0) {
                    Text("$boosters boosters included", color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.labelMedium)
                } else if (coins > 0) {
                    Text("$coins coins included", color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.labelMedium)
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.End
            ) {
                // Placeholder box scaled through appDimensions, unlike the fixed-size placeholder
                // in gridItemCard.
                if (isLoadingPrices) {
                    Box(
                        Modifier
                            .width(appDimensions.scaledSize(50.dp))
                            .height(appDimensions.scaledSize(18.dp))
                            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(appDimensions.scaledCornerRadius(4.dp)))
                    )
                } else {
                    Text(text = formattedPrice, color = MatchIQColors.neonGreen, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
                }
                // Disabled while prices load, though the card's own clickable still forwards taps.
                MatchIQButton(
                    onClick = purchase,
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Small,
                    enabled = !isLoadingPrices
                ) {
                    Text("Buy")
                }
            }
        }
    }
}

/**
 * Featured offers header plus a horizontally scrolling row of animated featuredItemCard entries.
 */
@Composable
fun featuredSection(items: List<StoreItem>, onItemSelect: (StoreItem) -> Unit, viewModel: StoreViewModel) {
    val spacing = MaterialTheme.appSpacing
    Column(verticalArrangement = Arrangement.spacedBy(spacing.medium)) {
        Text("✨ Featured Offers",
             color = MatchIQColors.victoryGold,
             fontWeight = FontWeight.Bold,
             style = MaterialTheme.typography.titleLarge)
        
        // Horizontal content padding keeps the first and last cards off the row edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = spacing.extraSmall),
            horizontalArrangement = Arrangement.spacedBy(spacing.medium)
        ) {
            // Each card gets a no-argument callback that captures its own item, so the card does
            // not need to know the outer callback's type.
            items(items) { item ->
                featuredItemCard(item, { 
                    onItemSelect(item) 
                }, viewModel)
            }
        }
    }
}

/**
 * Large featured card with a pulsing gradient border, reward summary, price and Buy button; taps
 * on the card or the button both select the item.
 */
@Composable
fun featuredItemCard(item: StoreItem, onItemSelect: () -> Unit, viewModel: StoreViewModel) {
    val spacing = MaterialTheme.appSpacing
    val appDimensions = MaterialTheme.appDimensions
    // Including item.id in the label gives each card its own transition label.
    val infinite = rememberInfiniteTransition(label = "featured_${item.id}")
    // Pulses between 0.4f and 0.9f over 1600 ms each way; the blue border color uses 0.8 times
    // this value, so it ranges from 0.32f to 0.72f.
    val glowAlpha by infinite.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(1600), RepeatMode.Reverse),
        label = "featuredGlow"
    )
    
    // Same press-and-release pattern as gridItemCard, with a deeper dip to 0.95f.
    var isPressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        label = "cardScale",
        finishedListener = { isPressed = false }
    )
    
    // Defaults to 0 when a reward key is missing, so only positive totals render below.
    val coins = item.rewards["COINS"] ?: 0
    val fiftyFifty = item.rewards["FIFTY_FIFTY_BOOSTER"] ?: 0
    val twoXp = item.rewards["TWO_XP_BOOSTER"] ?: 0
    // Example: 1 fifty-fifty and 2 two-XP boosters shows "3 Boosters"; unlimited rewards are not
    // counted.
    val boosters = fiftyFifty + twoXp
    val formattedPrice = viewModel.getFormattedPrice(item.productId)
    val isLoadingPrices = viewModel.uiState.collectAsState().value.isLoadingPrices
    viewModel.hasPromotion(item.productId)
    
    // clip follows border and comes before clickable, so the press ripple stays inside the rounded
    // corners.
    Box(
        modifier = Modifier
            .adaptiveSize(width = 200.dp, height = 240.dp)
            .scale(scale)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(MatchIQColors.cardBackground, MatchIQColors.cardBackground.copy(alpha = 0.8f))
                ),
                shape = RoundedCornerShape(appDimensions.scaledCornerRadius(16.dp))
            )
            .border(
                width = appDimensions.scaledSize(2.5.dp),
                brush = Brush.linearGradient(
                    colors = listOf(
                        MatchIQColors.victoryGold.copy(alpha = glowAlpha),
                        MatchIQColors.electricBlue.copy(alpha = glowAlpha * 0.8f)
                    )
                ),
                shape = RoundedCornerShape(spacing.large)
            )
            .clip(RoundedCornerShape(appDimensions.scaledCornerRadius(16.dp)))
            .clickable(onClick = {
                isPressed = true
                onItemSelect()
            })
            .padding(spacing.large),
        contentAlignment = Alignment.Center
    ) {
        // Content is centered horizontally inside the fixed-size card.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                item.name,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            
            // Coins line keeps the coin drawable's own colors by passing Color.Unspecified as
            // tint.
            if (coins > 0) {
                Row(horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.coins), "Coins", Modifier.adaptiveSize(12.sp.value.dp), tint = Color.Unspecified)
                    Text("$coins Coins", color = MatchIQColors.victoryGold, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                }
            }
            // Both booster kinds are shown as one combined count with a bolt icon.
            if (boosters > 0) {
                Row(horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.bolt_icon), "Boosters", Modifier.adaptiveSize(12.sp.value.dp), tint = MatchIQColors.electricBlue)
                    Text("$boosters Boosters", color = MatchIQColors.electricBlue, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                }
            }
            
            // Weight 1f absorbs the free height so price and button sit at the bottom of the card.
            Spacer(Modifier.weight(1f))
            
            // Price with loading state
            if (isLoadingPrices) {
                // Fixed-size placeholder; the Buy button is not composed at all while prices load.
                Box(
                    Modifier
                        .width(60.dp)
                        .height(20.dp)
                        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                )
            } else {
                // Struck-through original price
                if (item.originalPrice > 0) {
                    Text(
                        text = "₹${item.originalPrice}",
                        color = Color.White.copy(alpha = 0.5f),
                        textDecoration = TextDecoration.LineThrough,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // When getFormattedPrice returns "N/A", the card shows "Loading..." in dimmed
                // white instead, even though isLoadingPrices is already false here.
                val displayPrice = if (formattedPrice == "N/A") "Loading..." else formattedPrice
                Text(
                    text = displayPrice,
                    color = if (formattedPrice == "N/A") Color.White.copy(alpha = 0.5f) else MatchIQColors.neonGreen,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                
                // Button
                MatchIQButtonMaxWidth(
                    onClick = {
                        isPressed = true
                        onItemSelect()
                    },
                    variant = MatchIQButtonVariant.Success,
                    size = MatchIQButtonSize.Small,
                    enabled = !isLoadingPrices
                ) {
                    Text("Buy")
                }
            }
        }
    }
}

/**
 * Single-line banner that cycles through StoreViewModel announcements every 3000 ms.
 */
@Composable
fun announcementBanner(viewModel: StoreViewModel) {
    // Reads state directly from the view model instead of receiving the list from StoreScreen.
    val uiState = viewModel.uiState.collectAsState().value
    val announcements = uiState.announcements

    // Guarantees announcements.size is at least 1 before the modulo below runs.
    if (!uiState.showAnnouncements || announcements.isEmpty()) return

    // Keyed on the list, so a new announcements list resets the index to 0, avoiding an index past
    // the end of a shorter list.
    var currentIndex by remember(announcements){ mutableStateOf(0) }
    // Rotate through the announcements
    LaunchedEffect(announcements) {
        // Runs until the effect is cancelled, which happens when the list changes or the banner
        // leaves composition.
        while (true) {
            delay(3000)
            // Wraps around with modulo. Example with 3 announcements: 0, 1, 2, 0 and so on,
            // advancing every 3000 ms.
            currentIndex = (currentIndex + 1) % announcements.size
        }
    }

    val appDimensions = MaterialTheme.appDimensions
    val spacing = MaterialTheme.appSpacing
    // Fixed adaptive height of 48 dp keeps the banner steady as texts of different lengths rotate.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .adaptiveSize(height = 48.dp)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        MatchIQColors.fireRed.copy(alpha = 0.15f),
                        MatchIQColors.victoryGold.copy(alpha = 0.10f),
                        MatchIQColors.fireRed.copy(alpha = 0.15f)
                    )
                ), RoundedCornerShape(12.dp)
            )
            .border(
                appDimensions.scaledSize(1.5.dp),
                MatchIQColors.fireRed.copy(alpha = 0.5f),
                RoundedCornerShape(appDimensions.scaledCornerRadius(12.dp))
            )
            .padding(horizontal = spacing.medium),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Filled.Notifications,
                "News",
                Modifier.adaptiveSize(16.sp.value.dp),
                tint = MatchIQColors.fireRed
            )
            // maxLines = 1 truncates long announcements, since the banner height is fixed.
            Text(
                text = announcements[currentIndex],
                color = Color.White,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }

    }
}

/**
 * Recommended header and explanation, followed by one compactItemCard per item.
 */
@Composable
fun recommendedSection(items: List<StoreItem>, onItemSelect: (StoreItem) -> Unit, viewModel: StoreViewModel) {
    // Returns early on an empty list, mirroring the caller's own isNotEmpty check.
    if (items.isEmpty()) return

    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
        Text("🎯 Recommended For You",
            color = MatchIQColors.electricBlue,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge)
        Text(
            "Special offers selected just for you:",
            color = Color.White.copy(alpha = 0.7f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium
        )

        // Plain forEach composes every item at once inside this single LazyColumn item, so the
        // list is not lazily composed.
        items.forEach { item ->
            compactItemCard(item, { onItemSelect(item) }, viewModel)
        }

    }
}

/**
 * Confirmation dialog for a selected item; Cancel and dismissal call onDismiss, and Purchase calls
 * onConfirm with the same item.
 */
@Composable
fun purchaseDialog(item: StoreItem, onDismiss: () -> Unit, onConfirm: (StoreItem) -> Unit, viewModel: StoreViewModel) {
    // Price text is computed once per composition and shown as-is, with no placeholder while
    // loading.
    val formattedPrice = viewModel.getFormattedPrice(item.productId)
    viewModel.getCurrencyCode(item.productId)
    // Used only to disable the Purchase button until prices are loaded.
    val isLoadingPrices = viewModel.uiState.collectAsState().value.isLoadingPrices
    // Back press and outside tap both dismiss; usePlatformDefaultWidth = false lets the padded
    // column set the dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(MatchIQColors.cardBackground, RoundedCornerShape(16.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("Confirm Purchase", color = Color.White, fontWeight = FontWeight.Bold)
            Text(item.name, color = Color.White, fontWeight = FontWeight.Bold)
            Text("Price: ${formattedPrice}", color = MatchIQColors.neonGreen)
            Text(
                "This item will be added to your inventory after purchase.",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 12.sp
            )
            // Cancel stays enabled during price loading, so the dialog can always be closed.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                MatchIQButton(onClick = onDismiss, variant = MatchIQButtonVariant.Danger, size = MatchIQButtonSize.Small) {
                    Text("Cancel")
                }
                // Passes item back to StoreScreen, which starts the purchase flow and then clears
                // the selection.
                MatchIQButton(
                    onClick = { onConfirm(item) },
                    variant = MatchIQButtonVariant.Success,
                    size = MatchIQButtonSize.Small,
                    enabled = !isLoadingPrices
                ) {
                    Text("Purchase")
                }
            }
        }
    }
}

/**
 * Success dialog with a pulsing label; it closes only through OK or the 3000 ms auto-clear in
 * StoreScreen.
 */
@Composable
fun purchaseConfirmationDialog(onDismiss: () -> Unit) {
    val transition = rememberInfiniteTransition(label = "confirmation")
    // Scales the label between 0.8f and 1.1f every 600 ms, back and forth.
    val scale by transition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
        label = "confirmScale"
    )
    // Back press and outside taps are disabled, so onDismiss runs only from the OK button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .background(MatchIQColors.cardBackground, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only this label is animated; the OK button keeps a fixed size.
            Text("✅ Confirmed", color = MatchIQColors.victoryGold, modifier = Modifier.scale(scale))
            MatchIQButton(onClick = onDismiss, variant = MatchIQButtonVariant.Success, size = MatchIQButtonSize.Small) {
                Text("OK")
            }
        }
    }
}

/**
 * Error dialog that shows message in red and shakes horizontally for as long as it is displayed.
 */
@Composable
fun errorBanner(message: String, onDismiss: () -> Unit) {
    val shakeOffset = remember { mutableStateOf(0f) }
    val transition = rememberInfiniteTransition(label = "errorShake")
    // Swings from -8 to 8 every 100 ms and back, moving the dialog content 16 dp in total per
    // swing.
    val shake by transition.animateFloat(
        initialValue = -8f,
        targetValue = 8f,
        animationSpec = infiniteRepeatable(tween(100), RepeatMode.Reverse),
        label = "shakeX"
    )

    // Back press dismisses through onDismiss, but an outside tap does not.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The shake offset is applied before the background, so the whole card moves, not just its
        // contents.
        Column(
            modifier = Modifier
                .offset(x = shake.dp)
                .background(MatchIQColors.cardBackground, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(message, color = MatchIQColors.fireRed)
            // OK clears the purchase status in StoreViewModel, which removes this dialog on the
            // next recomposition.
            MatchIQButton(onClick = onDismiss, variant = MatchIQButtonVariant.Primary, size = MatchIQButtonSize.Small) {
                Text("OK")
            }
        }
    }
}
