/*
 * Four prize rarity levels, declared from Common to Legendary, with getEntries returning a list
 * built once from values() when the enum is loaded.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrizeRarity {
    Common,
    Uncommon,
    Rare,
    Legendary;

    private static final EnumEntries<PrizeRarity> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PrizeRarity> getEntries() {
        return entries;
    }
}
