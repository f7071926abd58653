/*
 * Lists the kinds of achievement, from wins and streaks to daily solo results.
 */
package com.cylevik.matchiq.app.data.model;

public enum AchievementType {
    WINS, STREAK, ACCURACY, GAMES_PLAYED, XP, SPEED, COINS, FRIENDS, DAILY_CHALLENGES, PERFECT_GAMES, CATEGORY_MASTER,
    DAILY_SOLO_STREAK,
    DAILY_SOLO_COMPLETED,
    DAILY_SOLO_SCORE
}
