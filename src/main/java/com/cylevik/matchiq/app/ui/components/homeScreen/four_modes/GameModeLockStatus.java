package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameModeLockStatus {
    AVAILABLE,
    LOCKED_LEVEL,
    LOCKED_LEAGUE,
    COMING_SOON;

    /**
     * Built once from values(); getEntries() always hands back this same instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
