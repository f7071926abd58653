package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import Q3.u_2;

import kotlin.enums.EnumEntries;

public enum GameModeCategory {
    COMPETITIVE,
    SOLO,
    SOCIAL;

    /**
     * Built once from values(); getEntries() always returns this same cached list.
     */
    private static final EnumEntries $ENTRIES = u_2.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
