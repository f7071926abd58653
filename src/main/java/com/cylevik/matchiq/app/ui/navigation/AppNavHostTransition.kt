/*
 * Shows either a full-screen loading splash or the app's navigation graph, depending on the
 * loading flag given to invoke. The class holds every dependency the graph needs and hands each
 * one unchanged to AppNavHostGraph, inside a Scaffold whose inner padding is passed along too.
 * None of these dependencies is used while loading. The start route is read from shared mutable
 * state only in the non-loading branch, and Home is used while that state is still null. The
 * splash draws a faint glow, the app icon, a bar with a highlight that sweeps across it every 1.5
 * seconds, and a short label.
 */
package com.cylevik.matchiq.app.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

/**
 * The startDestination and showLogoutDialog states are shared with whoever created them, so
 * changes made elsewhere are seen on the next composition.
 */
class AppNavHostTransition(
    private val startDestination: MutableState<String?>,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val userViewModel: UserViewModel,
    private val soundManager: SoundManager,
    private val friendsViewModel: FriendsViewModel,
    private val animatedBlurRadius: State<Float>,
    private val authViewModel: AuthViewModel,
    private val showLogoutDialog: MutableState<Boolean>,
) {
    /**
     * The operator form lets an instance be called like a composable function, for example
     * transition(scope, isLoading); scope is not read in either branch.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, loading: Boolean) {
        if (loading) {
            // Both stops of this vertical gradient are the same colour, so the backdrop is a
            // uniform fill rather than a visible fade.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(MatchIQColors.loadingScreen, MatchIQColors.loadingScreen)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Soft radial glow behind the loading content
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.radialGradient(
                                colors = listOf(
                                    MatchIQColors.neonGreenVariant.copy(alpha = 0.06f),
                                    MatchIQColors.electricBlueVariant.copy(alpha = 0.04f),
                                    Color.Transparent,
                                ),
                                radius = 600f,
                            )
                        )
                )
                // The column centres the icon, the loader bar and the label as one group in the
                // middle of the screen.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility
                    // services; the corner radius is scaled through the adaptive dimensions, so it
                    // follows screen size like the 180 dp width.
                    Image(
                        painter = painterResource(R.drawable.app_icon_background_removed),
                        contentDescription = null,
                        modifier = Modifier
                            .adaptiveSize(width = 180.dp)
                            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)))
                            .clipToBounds()
                    )
                    Spacer(Modifier.height(MaterialTheme.appSpacing.extraLarge))
                    // This is the 300 by 6 dp track at 15% blue; clipping to CircleShape rounds
                    // the ends into a pill and also hides any part of the highlight drawn past the
                    // track edges.
                    Box(
                        modifier = Modifier
                            .adaptiveSize(width = 300.dp, height = 6.dp)
                            .clip(CircleShape)
                            .background(MatchIQColors.electricBlue.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The infinite transition survives recomposition, so the sweep keeps its
                        // phase; the offset runs linearly from -1 to 1 over 1500 ms, then Restart
                        // jumps it back to -1 rather than reversing.
                        val infiniteTransition = rememberInfiniteTransition(label = "loader_transition")
                        val loaderOffset by infiniteTransition.animateFloat(
                            initialValue = -1f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(durationMillis = 1500, easing = LinearEasing),
                                repeatMode = RepeatMode.Restart,
                            ),
                            label = "loader_offset",
                        )
                        // Sliding highlight across the loader bar
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            // Canvas size is in pixels, so the band's position scales with
                            // whatever width adaptiveSize produced.
                            val width = size.width
                            val height = size.height
                            // The gradient spans half the bar, from offset*width to offset*width +
                            // width/2, and outside that span the edge stops (transparent) are
                            // extended, so only the band shows. With a width of 300 px, offset -1
                            // gives -300..-150 (hidden left), offset 0 gives 0..150, offset 0.5
                            // gives 150..300 and offset 1 gives 300..450 (hidden right). The three
                            // blue middle stops give the band a solid centre with faded ends.
                            drawRect(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        MatchIQColors.electricBlue,
                                        MatchIQColors.electricBlue,
                                        MatchIQColors.electricBlue,
                                        Color.Transparent,
                                    ),
                                    startX = loaderOffset * width,
                                    endX = width * 0.5f + loaderOffset * width,
                                )
                            )
                        }
                    }
                    // A small gap places the label just under the bar.
                    Spacer(Modifier.height(MaterialTheme.appSpacing.small))
                    // The label is dimmed to 60% of the accent colour so it sits behind the
                    // animated bar visually.
                    Text(
                        "Loading Arena...",
                        color = MatchIQColors.electricBlue.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        } else {
            // Reading the state here ties this branch to it: a later change recomposes with the
            // new value, and a null value falls back to the Home route.
            val start = startDestination.value ?: Screens.Home.route
            // The Scaffold adds no bars; innerPadding is forwarded so the graph's screens can
            // apply it themselves.
            Scaffold { innerPadding ->
                AppNavHostGraph(
                    navController = navController,
                    startDestination = start,
                    coroutineScope = coroutineScope,
                    context = context,
                    authRepository = authRepository,
                    userRepository = userRepository,
                    userViewModel = userViewModel,
                    soundManager = soundManager,
                    friendsViewModel = friendsViewModel,
                    animatedBlurRadius = animatedBlurRadius,
                    authViewModel = authViewModel,
                    showLogoutDialog = showLogoutDialog,
                    innerPadding = innerPadding,
                )
            }
        }
    }
}
