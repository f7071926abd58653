/*
 * Difficulty levels, each fixing a label and a coin reward at construction.
 */
package com.cylevik.matchiq.app.data.model;

public enum QuestionDifficulty {
    EASY("Easy", 10),
    MEDIUM("Medium", 20),
    HARD("Hard", 30);

    private final String displayName;
    /**
     * Rises by 10 per level: EASY 10, MEDIUM 20, HARD 30.
     */
    private final int coinReward;

    QuestionDifficulty(String displayName, int coinReward) {
        this.displayName = displayName;
        this.coinReward = coinReward;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCoinReward() {
        return coinReward;
    }
}
