/*
 * Three matchmaking display phases, declared in the order Searching, Countdown, Loading, with
 * getEntries exposing a list built once from values().
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MatchmakingUIPhase {
    Searching,
    Countdown,
    Loading;

    private static final EnumEntries<MatchmakingUIPhase> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MatchmakingUIPhase> getEntries() {
        return entries;
    }
}
