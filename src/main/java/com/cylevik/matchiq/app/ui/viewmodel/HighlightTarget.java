/*
 * Enumerates eleven highlight targets and caches them as a single EnumEntries list.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HighlightTarget {
    NONE,
    FULL_SCREEN,
    OPPONENT_BANNER,
    PLAYER_BANNER,
    QUESTION_CARD,
    ANSWER_OPTIONS,
    LIFELINE_50_50,
    LIFELINE_2XP,
    TIMER,
    PROGRESS_DOTS,
    SCORE_DISPLAY;

    /**
     * Built once from values() in declaration order; getEntries() reuses this list instead of
     * cloning the array on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
