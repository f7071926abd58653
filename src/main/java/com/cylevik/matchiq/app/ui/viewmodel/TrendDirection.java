package com.cylevik.matchiq.app.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Declares three constants. getEntries() returns one list of them, in declaration order, built
 * once at class initialization.
 */
public enum TrendDirection {
    IMPROVING,
    DECLINING,
    STABLE;

    private static final EnumEntries<TrendDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrendDirection> getEntries() {
        return $ENTRIES;
    }
}
