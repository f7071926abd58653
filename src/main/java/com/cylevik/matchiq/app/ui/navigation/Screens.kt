/*
 * Defines a closed set of navigation destinations. Each is a singleton object of the sealed
 * Screens class, carrying a route key, a display title and an icon. A when expression over Screens
 * that lists every object needs no else branch, and adding an object makes such an expression fail
 * to compile until the new case is handled. Routes are plain strings, so matching on them is exact
 * and case-sensitive.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each object pairs a navigation route with a display title and icon. Every route string here is
 * distinct; reusing one would give two screens the same key. Every screen has the same icon, so
 * icons do not tell screens apart.
 */
sealed class Screens(
    val route: String,
    val title: String,
    val icon: ImageVector
) {
    // Auth & Onboarding
    object Splash : Screens("splash", "Splash", Icons.Default.Home)
    object Login : Screens("login", "Login", Icons.Default.Home)
    object Onboarding : Screens("onboarding", "Onboarding", Icons.Default.Home)
    object Welcome : Screens("welcome", "Welcome", Icons.Default.Home)
    object EmailPassword : Screens("emailpassword", "Email Password", Icons.Default.Home)
    /**
     * Routes use two spellings: some separate words with underscores, as here and in
     * in_app_purchase, while most run the words together. Any comparison must use the exact form
     * written here.
     */
    object InteractiveTutorial : Screens("interactive_tutorial", "Interactive Tutorial", Icons.Default.Home)
    
    // Main Screens
    object AdaptiveUI : Screens("adaptiveui", "Adaptive UI", Icons.Default.Home)
    object ComingSoon1v1v1v1 : Screens("comingsoon1v1v1v1", "Coming Soon 1v1v1v1", Icons.Default.Home)
    object DailyChallengeCelebration : Screens("dailychallengecelebration", "Daily Challenge Celebration", Icons.Default.Home)
    object DailySoloChallenge : Screens("dailysolochallenge", "Daily Solo Challenge", Icons.Default.Home)
    /**
     * A route need not echo its object name: DocumentScreen uses document, GameScreen uses game,
     * and MatchHistory uses history. Read the route field rather than deriving the route from the
     * name.
     */
    object DocumentScreen : Screens("document", "Document", Icons.Default.Home)
    object EditProfile : Screens("editprofile", "EditProfile", Icons.Default.Home)
    object FriendProfile : Screens("friendprofile", "FriendProfile", Icons.Default.Home)
    object Friends : Screens("friends", "Friends", Icons.Default.Home)
    object GameScreen : Screens("game", "Game", Icons.Default.Home)
    /**
     * HomeDuplicate is a separate destination from Home, because its route homeduplicate differs,
     * so navigating to one never reaches the other.
     */
    object HomeDuplicate : Screens("homeduplicate", "HomeDuplicate", Icons.Default.Home)
    object InAppPurchase : Screens("in_app_purchase", "In-App Purchase", Icons.Default.Home)
    object MatchMaking : Screens("matchmaking", "Match Making", Icons.Default.Home)
    
    // Practice & Results
    object Practice : Screens("practice", "Practice", Icons.Default.Home)
    object Results : Screens("results", "Results", Icons.Default.Home)
    
    // Leaderboard & Tournament
    object LeaderBoard : Screens("leaderboard", "Leaderboard", Icons.Default.Home)
    object Tournament : Screens("tournament", "Tournament", Icons.Default.Home)
    
    // Match History
    object MatchHistory : Screens("history", "Match History", Icons.Default.Home)
    
    object QuizBattle : Screens("quizbattle", "Quiz Battle", Icons.Default.Home)
    object Notifications : Screens("notifications", "Notifications", Icons.Default.Home)
    object Settings : Screens("settings", "Settings", Icons.Default.Home)
    object Home : Screens("home", "Home", Icons.Default.Home)
    object Profile : Screens("profile", "Profile", Icons.Default.Home)
    object Premium : Screens("premium", "Premium", Icons.Default.Home)
    object Refer : Screens("refer", "Refer", Icons.Default.Home)
    object LuckySpin : Screens("luckyspin", "Lucky Spin", Icons.Default.Home)
}
