package com.cylevik.matchiq.app.ui.theme.adaptive;

import Q3.u_2;

import k7.EnumEntries;

/**
 * Ordered from narrowest to widest, matching the width thresholds in rememberScreenInfo.
 */
public enum ScreenSizeCategory {
    X_Small,
    Small,
    Medium,
    Large,
    X_Large,
    Tablet;
    
    private static final EnumEntries $ENTRIES = u_2.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
