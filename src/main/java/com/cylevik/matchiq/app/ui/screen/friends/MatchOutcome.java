/*
 * Lists the three possible results of a match.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MatchOutcome {
    WIN,
    LOSS,
    DRAW;

    /**
     * Built once from values() when the enum loads, so entries follow declaration order: WIN,
     * LOSS, DRAW.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
