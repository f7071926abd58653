/*
 * Bundles four ints and one state object so that a single two-argument e_2 callback can later run
 * either the daily challenge celebration screen or the profile stat content with those stored
 * values. The constructor chosen fixes kind, and invoke() forwards the stored fields plus its own
 * two arguments unchanged.
 */
package com.cylevik.matchiq.app.ui.screen.celebration;

import V.l_2;

import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;

import h0.r_2;

import r7.e_2;

import t2.n_2;

public final class CelebrationContentLambda implements e_2 {
    public final int first;
    public final int second;
    public final Object state;
    public final int third;
    public final int fourth;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Sets kind to 1, so state holds the r_2 modifier and invoke() takes the profile stat branch.
     */
    public CelebrationContentLambda(int first, int second, int third, int fourth, r_2 modifier) {
        this.first = first;
        this.second = second;
        this.state = modifier;
        this.third = third;
        this.fourth = fourth;
        this.kind = 1;
    }

    /**
     * Sets kind to 0, so state holds the n_2 navController for the celebration branch.
     */
    public CelebrationContentLambda(n_2 navController, int first, int second, int third, int fourth) {
        this.state = navController;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l_2 composer = (l_2) composerArg;
        // changedArg must be a non-null Integer, or the cast or unboxing throws before any branch
        // runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return DailyChallengeCelebrationScreenKt.invokeDailyChallengeCelebrationScreen((n_2) this.state, this.first, this.second, this.third, this.fourth, composer, intValue);
            default:
                // Here state goes between second and third in the argument list, while the
                // celebration call puts it first.
                return ProfileScreenKt.profileStatContent(this.first, this.second, (r_2) this.state, this.third, this.fourth, composer, intValue);
        }
    }
}
