package com.cylevik.matchiq.app.util;

import Q3.u_2;

import k7.a_2;

/**
 * Network status information
 */
public enum NetworkStatus {
    Available(),
    Unavailable();

    /**
     * Taken from values(), so entry order follows declaration order; reordering the constants
     * changes it.
     */
    private static final a_2<NetworkStatus> $ENTRIES =
            u_2.m(values());
    public static a_2<NetworkStatus> getEntries() { return $ENTRIES; }

}
