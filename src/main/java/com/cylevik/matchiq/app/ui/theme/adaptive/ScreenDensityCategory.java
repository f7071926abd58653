package com.cylevik.matchiq.app.ui.theme.adaptive;

import Q3.u_2;

import k7.EnumEntries;

/**
 * Declared from lowest to highest density, the same order rememberScreenInfo tests its thresholds
 * in.
 */
public enum ScreenDensityCategory {
    Low,
    Medium,
    High,
    X_High,
    XX_High;
    
    private static final EnumEntries $ENTRIES = u_2.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
