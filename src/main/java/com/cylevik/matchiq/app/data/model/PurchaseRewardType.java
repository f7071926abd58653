package com.cylevik.matchiq.app.data.model;

/**
 * Unlike RewardType, this adds timed boosters and has no XP or AVATAR.
 */
public enum PurchaseRewardType {
    COINS,
    TWO_XP_BOOSTER,        // 2x XP booster
    FIFTY_FIFTY_BOOSTER,   // 50/50 booster
    TIMED_XP_MULTIPLIER,   // Timed XP booster
    TIMED_FIFTY_FIFTY_MULTIPLIER // Timed 50/50 booster
}
