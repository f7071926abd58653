package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import Q3.u_2;

import kotlin.enums.EnumEntries;

public enum GameModeLockStatus {
    AVAILABLE,
    LOCKED_LEVEL,
    LOCKED_LEAGUE,
    COMING_SOON;

    /**
     * Built once from values(); getEntries() always hands back this same instance.
     */
    private static final EnumEntries $ENTRIES = u_2.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
