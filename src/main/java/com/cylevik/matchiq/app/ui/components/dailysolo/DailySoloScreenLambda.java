/*
 * Captures a level, seed, text, extra value and flags with a kind code, and on invoke forwards
 * them with the Composer and Integer arguments to one of six targets. Three constructors fix the
 * kind (0, 2 and 5) while the general one takes it as a parameter, and each accepts the values in
 * its own order. extra is stored as Object because kinds 0 to 4 read it as a String and the
 * default branch reads it as an r_2.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import V.Composer;

import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQVisualsKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt;
import com.cylevik.matchiq.app.ui.screen.dailySolo.DailySoloChallengeScreenKt;
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;

import h0.r_2;

import r7.Function2;

public final class DailySoloScreenLambda implements Function2 {
    public final int kind;
    public final int level;
    public final String text;
    public final Object extra;
    public final long seed;
    public final int flags;

    /**
     * General form with kind fifth and extra sixth: (2, 7L, "t", 0, 4, "x") later calls
     * MatchHistoryScreenKt.t(2, 7L, "t", "x", 0, ...).
     */
    public DailySoloScreenLambda(int level, long seed, String text, int flags, int kind, String extra) {
        this.kind = kind;
        this.level = level;
        this.text = text;
        this.extra = extra;
        this.seed = seed;
        this.flags = flags;
    }

    public DailySoloScreenLambda(int level, long seed, String text, String extra, int flags) {
        this.kind = 2;
        this.level = level;
        this.seed = seed;
        this.text = text;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Builds kind 0 from text-first arguments: ("a", "b", 3, 10L, 0) later calls
     * DailySoloGameOverDialogKt.e(3, 10L, "a", "b", 0, ...).
     */
    public DailySoloScreenLambda(String text, String extra, int level, long seed, int flags) {
        this.kind = 0;
        this.text = text;
        this.extra = extra;
        this.level = level;
        this.seed = seed;
        this.flags = flags;
    }

    /**
     * The only constructor that stores an r_2 in extra; kind 5 lies outside cases 0 to 4, so
     * invoke takes the default branch, whose cast to r_2 matches what this constructor stored.
     */
    public DailySoloScreenLambda(String text, r_2 extra, long seed, int level, int flags) {
        this.kind = 5;
        this.text = text;
        this.extra = extra;
        this.seed = seed;
        this.level = level;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailySoloGameOverDialogKt.e(level, seed, text, (String) extra, flags, s, p);
            }
            case 1: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailySoloHeaderKt.a(level, seed, text, (String) extra, flags, s, p);
            }
            case 2: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailySoloChallengeCardKt.f(level, seed, text, (String) extra, flags, s, p);
            }
            case 3: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailySoloChallengeScreenKt.r(level, seed, text, (String) extra, flags, s, p);
            }
            case 4: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return MatchHistoryScreenKt.t(level, seed, text, (String) extra, flags, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                // Argument order here is text, extra, seed, level, flags, unlike the level-first
                // order of the other branches.
                return MatchIQVisualsKt.g(text, (r_2) extra, seed, level, flags, s, p);
            }
        }
    }
}
