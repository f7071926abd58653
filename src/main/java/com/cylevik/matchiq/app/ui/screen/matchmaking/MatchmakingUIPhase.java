package com.cylevik.matchiq.app.ui.screen.matchmaking;

import Q3.u_2;

import k7.EnumEntries;

/**
 * Constant order fixes ordinal() and values() order, so reordering changes both.
 */
public enum MatchmakingUIPhase {
    Searching,
    Countdown,
    Loading;

    private static final EnumEntries<MatchmakingUIPhase> entries = u_2.enumEntries(values());

    public static EnumEntries<MatchmakingUIPhase> getEntries() {
        return entries;
    }
}
