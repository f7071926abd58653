package com.cylevik.matchiq.app.ui.screen.friends;

import Q3.u_2;

public enum MatchOutcome {
    WIN,
    LOSS,
    DRAW;

    /**
     * Built once from values(), so its order follows declaration order: WIN, LOSS, DRAW.
     */
    private static final k7.a_2 ENTRIES = u_2.m(values());

    public static k7.a_2 getEntries() {
        return ENTRIES;
    }
}
