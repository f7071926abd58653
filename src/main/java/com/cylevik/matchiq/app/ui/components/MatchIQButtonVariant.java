package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;

/**
 * getEntries returns these in declaration order, so reordering them changes ordinals.
 */
public enum MatchIQButtonVariant {
    Primary,
    Secondary,
    Success,
    Danger,
    Warning,
    ElectricBlue;

    private static final EnumEntries $ENTRIES = Q3.u_2.m(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
