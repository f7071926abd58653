/*
 * Renders a slide-in navigation drawer over the screen, driven by the `visible` flag. SideDrawer
 * animates a horizontal panel offset and a backdrop dim from that flag, and builds the menu list.
 * It then stacks the decorative particle layer under a LazyColumn holding a profile header, the
 * menu rows and a logout button. The friend-request count is collected from AuthViewModel's
 * pendingFriendRequestCount, so the menu list is rebuilt whenever that count emits a new value.
 * Rows and the logout button only call the lambdas passed in, so navigation and sign-out are
 * carried out by the caller.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

/**
 * Drawer root. `visible` drives two independent animations: drawerOffset springs between -1
 * (hidden) and 0 (shown), and backgroundAlpha tweens between 0 and 0.75 over 300 ms. A tap on the
 * dim backdrop calls onClose, and the other callbacks are handed to the menu rows and the logout
 * button. authViewModel defaults to the instance hiltViewModel() supplies, so callers usually
 * leave it out.
 */
@Composable
fun SideDrawer(
    visible: Boolean,
    userData: UserData,
    onNavigateToProfile: () -> Unit,
    onNavigateToFriends: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToShop: () -> Unit,
    onNavigateToHelp: () -> Unit,
    onLogout: () -> Unit,
    authViewModel: AuthViewModel = hiltViewModel(),
    onClose: () -> Unit
) {
    // collectAsState recomposes SideDrawer each time the count emits, and the value then serves as
    // the key of the remembered menu list below.
    val pendingFriendRequestCount by authViewModel.pendingFriendRequestCount.collectAsState()

    // Horizontal slide of the drawer, as a fraction of its width
    val drawerOffset by animateFloatAsState(
        targetValue = if (visible) 0f else -1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "drawerSlide"
    )

    // This alpha also decides whether the overlay stays composed. After `visible` turns false,
    // everything remains on screen until this value reaches 0f, which lets the fade-out and the
    // slide-out play.
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (visible) 0.75f else 0f,
        animationSpec = tween(300),
        label = "backgroundDim"
    )

    // Keyed only on pendingFriendRequestCount. The list, including the action lambdas it captures,
    // is recomputed only when that count changes; other recompositions reuse the list built
    // earlier.
    val menuItems = remember(pendingFriendRequestCount) {
        // Order here is the on-screen order and also sets each row's pulse delay (index * 100 ms).
        // Friends gets null when the count is 0 or less, or the count as text, e.g. 4 gives "4".
        // Notifications always passes the fixed text "3". MenuItemRow shows a badge only for a
        // non-null, non-empty value.
        listOf(
            MenuItem(R.drawable.profile, "My Profile", action = onNavigateToProfile),
            MenuItem(
                R.drawable.friends,
                "Friends",
                if (pendingFriendRequestCount > 0) pendingFriendRequestCount.toString() else null,
                onNavigateToFriends
            ),
            MenuItem(R.drawable.notification, "Notifications", "3", onNavigateToNotifications),
            MenuItem(R.drawable.shop, "Shop", action = onNavigateToShop),
            MenuItem(R.drawable.help, "Help & Support", action = onNavigateToHelp)
        )
    }

    // Stay composed until the dim fade-out has finished
    if (visible || backgroundAlpha > 0f) {
        // zIndex(50f) draws this overlay above siblings with a lower zIndex in the same parent.
        // Inside it, the backdrop comes first and the panel second, so the panel sits on top and
        // takes touches within its bounds; only touches outside the panel reach the backdrop's
        // close handler.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(50f)
        ) {
            // Dimmed backdrop, closes the drawer when tapped
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(backgroundAlpha)
                    .background(Color.Black)
                    .clickable { onClose() }
            )

            // The offset is applied before shadow, background and border, so all of them slide
            // together. It uses an unscaled 300 dp: drawerOffset -1 moves the panel 300 dp left
            // and 0 leaves it in place. The medium-bouncy spring can briefly carry the value past
            // 0, nudging the panel right before it settles. The same rounded end-corner shape is
            // given to shadow, background and border so their outlines match.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(MaterialTheme.appDimensions.scaledSize(300.dp))
                    .offset(x = (drawerOffset * 300).dp)
                    .shadow(
                        elevation = 16.dp,
                        shape = RoundedCornerShape(
                            topEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp),
                            bottomEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp)
                        )
                    )
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MatchIQColors.ArenaDarker,
                                MatchIQColors.ArenaDark,
                                MatchIQColors.ArenaDarker
                            )
                        ),
                        shape = RoundedCornerShape(
                            topEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp),
                            bottomEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp)
                        )
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MatchIQColors.ElectricBlue.copy(alpha = 0.3f),
                                Color.Transparent,
                                MatchIQColors.ElectricBlue.copy(alpha = 0.3f)
                            )
                        ),
                        shape = RoundedCornerShape(
                            topEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp),
                            bottomEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp)
                        )
                    )
            ) {
                // Particle effects in background
                DrawerBackgroundEffects()

                // Drawer content
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(MaterialTheme.appSpacing.extraLarge),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
                ) {
                    // User Profile Section
                    item {
                        // Reads name, avatar, level, league and coins straight from the userData
                        // passed to SideDrawer; nothing here is fetched.
                        DrawerProfileHeader(
                            userData = userData
                        )
                    }

                    item {
                        // Uses the Material default thickness and color; the list's
                        // spacedBy(large) gap sits on both sides of it.
                        HorizontalDivider()
                    }

                    // Animated Menu Items, staggered by position
                    items(menuItems.size) { index ->
                        MenuItemRow(
                            item = menuItems[index],
                            delay = index * 100
                        )
                    }

                    // Logout Section
                    item {
                        // Adds medium spacing on top of the large spacedBy gap that the LazyColumn
                        // already places before this item, pushing logout further from the last
                        // menu row.
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        // A tap here leads to the caller's onLogout; the drawer does not close
                        // itself, so hiding it is left to whoever handles that callback.
                        LogoutButton1(
                            authViewModel = authViewModel,
                            onLogout = onLogout
                        )
                    }
                }
            }
        }
    }
}

/**
 * Decorative layer drawn first in the panel Box, so it lies behind the LazyColumn. It holds six
 * dots and three lines, each with its own infinite transition. Durations grow with the index, so
 * the elements drift out of phase instead of moving in step.
 */
@Composable
private fun DrawerBackgroundEffects() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Floating particles
        repeat(6) { index ->
            val infiniteTransition = rememberInfiniteTransition(label = "drawerParticle$index")
            // Moves between 0 and 20 and back (Reverse). Each leg takes 3000 + index * 500 ms:
            // index 0 takes 3000 ms and index 5 takes 5500 ms.
            val yOffset by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 20f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 3000 + index * 500),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "particleFloat$index"
            )

            // Base position of dot i is scaled(20) + scaled(40)*i across and scaled(50) +
            // scaled(80)*i down. At unit scale, dot 2 sits at x = 100 dp, y = 210 dp. The float
            // offset is then added as plain, unscaled dp.
            Box(
                modifier = Modifier
                    .offset(
                        x = MaterialTheme.appDimensions.scaledSize(20.dp) +
                            MaterialTheme.appDimensions.scaledSize(40.dp) * index,
                        y = MaterialTheme.appDimensions.scaledSize(50.dp) +
                            MaterialTheme.appDimensions.scaledSize(80.dp) * index + yOffset.dp
                    )
                    .size(MaterialTheme.appDimensions.scaledSize(4.dp))
                    .background(
                        MatchIQColors.ElectricBlue.copy(alpha = 0.4f),
                        CircleShape
                    )
            )
        }

        // Pulsing energy lines
        repeat(3) { index ->
            val lineTransition = rememberInfiniteTransition(label = "drawerEnergyLine$index")
            // Rises from 0 to 1, then jumps straight back to 0 (Restart), so each line fades in
            // and blinks off. Cycles last 2000, 2600 and 3200 ms for indices 0, 1 and 2.
            val lineAlpha by lineTransition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000 + index * 600),
                    repeatMode = RepeatMode.Restart
                ),
                label = "energyLine$index"
            )

            // Width is 80% of the panel, starting at its start edge because the parent Box aligns
            // top-start by default. The y offset places the lines at 100, 250 and 400 dp at unit
            // scale. alpha comes before background, so the whole gradient fades together.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(MaterialTheme.appDimensions.scaledSize(1.dp))
                    .offset(
                        y = MaterialTheme.appDimensions.scaledSize(100.dp) +
                            MaterialTheme.appDimensions.scaledSize(150.dp) * index
                    )
                    .alpha(lineAlpha)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color.Transparent,
                                MatchIQColors.NeonGreen.copy(alpha = 0.3f),
                                Color.Transparent
                            )
                        )
                    )
            )
        }
    }
}

/**
 * Centered stack: the avatar on a soft glow, a row with the level and league pills, and the coin
 * total below.
 */
@Composable
private fun DrawerProfileHeader(userData: UserData) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar with glow effect
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.ElectricBlue.copy(alpha = 0.3f),
                            Color.Transparent
                        ),
                        radius = 100f
                    ),
                    shape = CircleShape
                )
        ) {
            // The wrapping Box wraps its content, so the circular glow covers exactly the avatar's
            // bounds. The gradient radius of 100f is in pixels measured from the center, so the
            // part outside the avatar's size is cut off by CircleShape.
            PlayerAvatar(
                name = userData.name,
                avatar = userData.avatar,
                size = PlayerAvatarSize.Large
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Level badge
                Box(
                    modifier = Modifier
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    MatchIQColors.ElectricBlue,
                                    MatchIQColors.NeonGreen
                                )
                            ),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.appSpacing.small,
                            vertical = MaterialTheme.appDimensions.scaledPadding(4.dp)
                        )
                ) {
                    // Interpolates the raw level, e.g. level 7 renders "Level 7".
                    Text(
                        text = "Level ${userData.level}",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }

                // League
                Box(
                    modifier = Modifier
                        .background(
                            MatchIQColors.VictoryGold.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .border(
                            1.dp,
                            MatchIQColors.VictoryGold.copy(alpha = 0.5f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.appSpacing.small,
                            vertical = MaterialTheme.appDimensions.scaledPadding(4.dp)
                        )
                ) {
                    // Shows userData.league unchanged; an empty string leaves only the padded,
                    // bordered pill.
                    Text(
                        text = userData.league,
                        color = MatchIQColors.VictoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }

            // Coins with coin icon
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription "Coins" lets screen readers announce the icon; the amount
                // itself comes from the text next to it.
                Icon(
                    imageVector = Icons.Default.MonetizationOn,
                    contentDescription = "Coins",
                    modifier = Modifier.adaptiveSize(16.dp),
                    tint = MatchIQColors.VictoryGold
                )

                // Interpolates the raw coin count with no formatting, e.g. 1500 renders "1500
                // Coins".
                Text(
                    text = "${userData.coins} Coins",
                    color = MatchIQColors.VictoryGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * One tappable menu row: a tinted icon chip, a title and an optional circular badge at the far
 * end. A per-row infinite transition pulses the border; the delay (index * 100 ms from SideDrawer)
 * offsets the start so rows do not pulse together.
 */
@Composable
private fun MenuItemRow(
    item: MenuItem,
    delay: Int = 0
) {
    // Pulsing glow of the border
    val infiniteTransition = rememberInfiniteTransition(label = "menuItemAnimation")
    // Border alpha is glowPulse * 0.3, so it swings between 0.09 and 0.21. For the fourth row
    // (index 3), delay is 300 ms before its 2000 ms pulse.
    val glowPulse by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, delayMillis = delay),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowPulse"
    )

    // clickable comes after background and border but before padding, so the whole rounded box,
    // padding included, is the touch area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.05f),
                        Color.White.copy(alpha = 0.02f)
                    )
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .border(
                1.dp,
                MatchIQColors.ElectricBlue.copy(alpha = glowPulse * 0.3f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .clickable {
                // Calls the lambda captured when the remembered menu list was last built, e.g.
                // onNavigateToFriends for the Friends row.
                item.action()
            }
            .padding(MaterialTheme.appSpacing.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed square chip with a radial blue fade, centering the icon.
                Box(
                    modifier = Modifier
                        .adaptiveSize(40.dp)
                        .background(
                            Brush.radialGradient(
                                colors = listOf(
                                    MatchIQColors.ElectricBlue.copy(alpha = 0.2f),
                                    Color.Transparent
                                )
                            ),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The title doubles as the content description, so the icon and the text next
                    // to it announce the same label.
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = item.title,
                        modifier = Modifier.adaptiveSize(24.dp),
                        colorFilter = ColorFilter.tint(MatchIQColors.ElectricBlue)
                    )
                }

                // Medium-weight white title to the right of the chip; SpaceBetween in the outer
                // Row pushes the badge to the far edge.
                Text(
                    text = item.title,
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Badge
            item.badge?.takeIf { it.isNotEmpty() }?.let { badge ->
                Box(
                    modifier = Modifier
                        .adaptiveSize(20.dp)
                        .background(
                            MatchIQColors.FireOrange,
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Font padding is switched off and line height is centered so short text like
                    // "3" sits in the middle of the 20 dp circle. The circle does not grow, so
                    // longer text such as "120" must fit inside that same size.
                    Text(
                        text = badge,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * Orange, full-width logout row with an icon and a label centered together. Its click calls only
 * onLogout.
 */
@Composable
private fun LogoutButton1(
    authViewModel: AuthViewModel,
    onLogout: () -> Unit
) {
    // Same layering as a menu row: gradient fill, then border, then clickable, then inner padding,
    // so the padded area also responds to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        MatchIQColors.FireOrange.copy(alpha = 0.2f),
                        MatchIQColors.FireOrange.copy(alpha = 0.1f)
                    )
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .border(
                1.dp,
                MatchIQColors.FireOrange.copy(alpha = 0.5f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .clickable { onLogout() }
            .padding(MaterialTheme.appSpacing.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Auto-mirrored icon, so it flips direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Default.ExitToApp,
                contentDescription = "Logout",
                modifier = Modifier.adaptiveSize(20.dp),
                tint = MatchIQColors.FireOrange
            )

            // Fixed medium gap between the icon and the label, since this Row uses Center
            // arrangement rather than spacedBy.
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))

            Text(
                text = "Logout",
                color = MatchIQColors.FireOrange,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
