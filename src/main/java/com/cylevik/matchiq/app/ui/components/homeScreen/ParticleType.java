/*
 * Two particle kinds, SPARK and TROPHY, with getEntries returning a Kotlin EnumEntries list built
 * once from values().
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ParticleType {
    SPARK, TROPHY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
