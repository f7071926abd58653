package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;

/**
 * Declared from smallest to largest, and getEntries keeps that order.
 */
public enum MatchIQButtonSize {
    VerySmall,
    Small,
    Default,
    Large,
    ExtraLarge;

    private static final EnumEntries $ENTRIES = Q3.u_2.m(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
