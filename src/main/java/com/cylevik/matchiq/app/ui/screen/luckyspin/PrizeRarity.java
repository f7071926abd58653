package com.cylevik.matchiq.app.ui.screen.luckyspin;

import Q3.u_2;

import k7.EnumEntries;

/**
 * Constant order fixes ordinal() and values() order, so reordering changes both.
 */
public enum PrizeRarity {
    Common,
    Uncommon,
    Rare,
    Legendary;

    private static final EnumEntries<PrizeRarity> entries = u_2.enumEntries(values());

    public static EnumEntries<PrizeRarity> getEntries() {
        return entries;
    }
}
