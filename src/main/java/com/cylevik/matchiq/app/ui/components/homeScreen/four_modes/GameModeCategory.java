/*
 * Names three game mode categories and caches them once as a Kotlin EnumEntries list built from
 * values(), in declaration order.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameModeCategory {
    COMPETITIVE,
    SOLO,
    SOCIAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
