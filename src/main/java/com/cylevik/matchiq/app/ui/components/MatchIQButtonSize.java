/*
 * Names the five button sizes from VerySmall to ExtraLarge in ascending order, with a cached
 * entries list.
 */
package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MatchIQButtonSize {
    VerySmall,
    Small,
    Default,
    Large,
    ExtraLarge;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
