/*
 * Five density levels, ordered lowest to highest; rememberScreenInfo picks one using cut-offs at
 * 1.5, 2.0, 3.0 and 4.0.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ScreenDensityCategory {
    Low,
    Medium,
    High,
    X_High,
    XX_High;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
