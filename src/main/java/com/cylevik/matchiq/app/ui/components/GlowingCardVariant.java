package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;

/**
 * getEntries returns these in declaration order, so reordering them changes ordinals and entry
 * positions.
 */
public enum GlowingCardVariant {
    Default,
    Electric,
    Neon,
    Fire,
    Victory,
    VictoryToast;

    private static final EnumEntries $ENTRIES = Q3.u_2.m(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
