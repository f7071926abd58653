package com.cylevik.matchiq.app.ui.navigation

/**
 * Route names for screens that navigate by constant rather than through [Screens].
 */
object Routes {
    val HOME = Screens.Home.route
}
