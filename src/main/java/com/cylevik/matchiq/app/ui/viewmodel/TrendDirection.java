package com.cylevik.matchiq.app.ui.viewmodel;

import Q3.u_2;

/**
 * Constant order fixes ordinal() and the order of values(). Append new constants to keep the
 * existing ordinals.
 */
public enum TrendDirection {
    IMPROVING,
    DECLINING,
    STABLE;

    private static final k7.a_2<TrendDirection> $ENTRIES = u_2.m(values());

    public static k7.a_2<TrendDirection> getEntries() {
        return $ENTRIES;
    }
}
