/*
 * Enumerates the five kinds of goal a daily challenge can set.
 */
package com.cylevik.matchiq.app.data.model;

public enum DailyChallengeType {
    WIN_STREAK,
    SCORE_OVER_X,
    WIN_WITH_PERFECT_ACCURACY,
    PLAY_N_MATCHES,
    USE_LIFELINE
}
