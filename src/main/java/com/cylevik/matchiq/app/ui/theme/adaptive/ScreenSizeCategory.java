/*
 * Six width bands, narrowest to widest; rememberScreenInfo chooses one by width in dp with limits
 * at 360, 420, 480, 600 and 840.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ScreenSizeCategory {
    X_Small,
    Small,
    Medium,
    Large,
    X_Large,
    Tablet;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
