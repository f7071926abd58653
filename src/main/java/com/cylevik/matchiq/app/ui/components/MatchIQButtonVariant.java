/*
 * Names the six colour or role variants a button can take, and caches them in declaration order as
 * entries.
 */
package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MatchIQButtonVariant {
    Primary,
    Secondary,
    Success,
    Danger,
    Warning,
    ElectricBlue;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
