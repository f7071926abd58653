/*
 * Package-private enum of two sports whose entries list is built once from values(), in
 * declaration order.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SportCategory {
    FOOTBALL,
    CRICKET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
