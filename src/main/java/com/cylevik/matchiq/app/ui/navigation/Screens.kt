package com.cylevik.matchiq.app.ui.navigation

import icons.ScreenIcons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each object pairs a navigation route with a display title and icon. Every route string here is
 * distinct; reusing one would give two screens the same key. All icons come from
 * ScreenIcons.default(), so icons do not tell screens apart.
 */
sealed class Screens(
    val route: String,
    val title: String,
    val icon: ImageVector
) {
    // Auth & Onboarding
    object Splash : Screens("splash", "Splash", ScreenIcons.default())
    object Login : Screens("login", "Login", ScreenIcons.default())
    object Onboarding : Screens("onboarding", "Onboarding", ScreenIcons.default())
    object Welcome : Screens("welcome", "Welcome", ScreenIcons.default())
    object EmailPassword : Screens("emailpassword", "Email Password", ScreenIcons.default())
    object InteractiveTutorial : Screens("interactive_tutorial", "Interactive Tutorial", ScreenIcons.default())
    
    // Main Screens
    object AdaptiveUI : Screens("adaptiveui", "Adaptive UI", ScreenIcons.default())
    object ComingSoon1v1v1v1 : Screens("comingsoon1v1v1v1", "Coming Soon 1v1v1v1", ScreenIcons.default())
    object DailyChallengeCelebration : Screens("dailychallengecelebration", "Daily Challenge Celebration", ScreenIcons.default())
    object DailySoloChallenge : Screens("dailysolochallenge", "Daily Solo Challenge", ScreenIcons.default())
    object DocumentScreen : Screens("document", "Document", ScreenIcons.default())
    object EditProfile : Screens("editprofile", "EditProfile", ScreenIcons.default())
    object FriendProfile : Screens("friendprofile", "FriendProfile", ScreenIcons.default())
    object Friends : Screens("friends", "Friends", ScreenIcons.default())
    /**
     * Object names and routes differ here and for DocumentScreen, so refer to GameScreen.route
     * rather than deriving a route from the name.
     */
    object GameScreen : Screens("game", "Game", ScreenIcons.default())
    /**
     * HomeDuplicate has its own route, "homeduplicate", separate from Home's "home".
     */
    object HomeDuplicate : Screens("homeduplicate", "HomeDuplicate", ScreenIcons.default())
    /**
     * This route uses underscores, unlike most routes here.
     */
    object InAppPurchase : Screens("in_app_purchase", "In-App Purchase", ScreenIcons.default())
    object MatchMaking : Screens("matchmaking", "Match Making", ScreenIcons.default())
    
    // Practice & Results
    object Practice : Screens("practice", "Practice", ScreenIcons.default())
    object Results : Screens("results", "Results", ScreenIcons.default())
    
    // Leaderboard & Tournament
    object LeaderBoard : Screens("leaderboard", "Leaderboard", ScreenIcons.default())
    object Tournament : Screens("tournament", "Tournament", ScreenIcons.default())
    
    // Match History
    object MatchHistory : Screens("history", "Match History", ScreenIcons.default())
    
    object QuizBattle : Screens("quizbattle", "Quiz Battle", ScreenIcons.default())
    object Notifications : Screens("notifications", "Notifications", ScreenIcons.default())
    object Settings : Screens("settings", "Settings", ScreenIcons.default())
    object Home : Screens("home", "Home", ScreenIcons.default())
    object Profile : Screens("profile", "Profile", ScreenIcons.default())
    object Premium : Screens("premium", "Premium", ScreenIcons.default())
    object Refer : Screens("refer", "Refer", ScreenIcons.default())
    object LuckySpin : Screens("luckyspin", "Lucky Spin", ScreenIcons.default())
}
