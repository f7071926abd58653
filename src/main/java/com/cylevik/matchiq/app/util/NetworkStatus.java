/*
 * Two-state network connectivity value; getEntries returns the Kotlin EnumEntries list built once
 * from values() when the class loads.
 */
package com.cylevik.matchiq.app.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Network status information
 */
public enum NetworkStatus {
    Available(),
    Unavailable();

    private static final EnumEntries<NetworkStatus> $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    public static EnumEntries<NetworkStatus> getEntries() { return $ENTRIES; }

}
