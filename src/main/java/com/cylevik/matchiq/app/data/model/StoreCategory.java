package com.cylevik.matchiq.app.data.model;

public enum StoreCategory {
    /**
     * values() returns these in declared order, CURRENCY first and SPECIAL_OFFERS last.
     */
    CURRENCY,      // Coins and currency
    COSMETICS,     // Skins, avatars, and profile items
    LIFELINE,      // Lifeline items
    BOOSTERS,      // 2X XP, 50/50, and other boosters
    SUBSCRIPTIONS, // Subscriptions
    SPECIAL_OFFERS // Special offers
}
