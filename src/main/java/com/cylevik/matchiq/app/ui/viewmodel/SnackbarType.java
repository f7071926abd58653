/*
 * Declares five constants, with NONE last. getEntries() returns them as a list in declaration
 * order, built once from values() when the enum is initialized.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SnackbarType {
    ACCEPTED,
    DECLINED,
    ERROR,
    INFO,
    NONE;

    private static final EnumEntries<SnackbarType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SnackbarType> getEntries() {
        return $ENTRIES;
    }
}
