package com.cylevik.matchiq.app.data.model;

/**
 * Available battle modes.
 */
public enum BattleMode {
    /**
     * ONLINE_RANDOM has ordinal 0, and ordinals follow declaration order through DAILY_SOLO.
     */
    ONLINE_RANDOM,
    FRIEND_CHALLENGE,
    BEST_OF_THREE,

    /**
     * Mode with a shared time bank.
     */
    TIME_BANK,

    /**
     * Team mode: players compete as 2 teams of 2.
     */
    TWO_VS_TWO_TEAM,

    /**
     * Daily Solo mode: single player.
     */
    DAILY_SOLO
}
