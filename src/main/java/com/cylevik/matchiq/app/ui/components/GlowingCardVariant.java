/*
 * Lists the six glow styles a glowing card can use, in declaration order, and exposes them as a
 * cached entries list.
 */
package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GlowingCardVariant {
    Default,
    Electric,
    Neon,
    Fire,
    Victory,
    VictoryToast;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
