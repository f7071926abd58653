/*
 * Leaderboard periods, each paired with the label returned by getDisplayName, e.g. ALL_TIME gives
 * All Time.
 */
package com.cylevik.matchiq.app.data.model;

public enum LeaderboardType {
    DAILY("Daily"),
    WEEKLY("Weekly"),
    ALL_TIME("All Time");

    private final String displayName;

    LeaderboardType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
