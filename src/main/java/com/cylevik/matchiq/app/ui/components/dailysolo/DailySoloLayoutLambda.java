/*
 * Holds two int values and a kind code as a two-argument function object, deferring a call into
 * one of seven targets until invoke runs. invoke casts its arguments to a Composer and an Integer,
 * then passes the two ints in stored order, followed by those two values, to the target kind
 * selects. Two cases reach different functions of DailyChallengeCelebrationScreenKt, so the kind,
 * not the target class, identifies the call.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import V.Composer;

import com.cylevik.matchiq.app.ui.components.homeScreen.LiveActivityFooterKt;
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.ProgressIndicatorNewKt;
import com.cylevik.matchiq.app.ui.screen.celebration.DailyChallengeCelebrationScreenKt;
import com.cylevik.matchiq.app.ui.screen.onboarding.InteractiveTutorialScreenKt;
import com.cylevik.matchiq.app.ui.screen.onboarding.OnboardingScreenKt;

import r7.Function2;

public final class DailySoloLayoutLambda implements Function2 {
    /**
     * Values 0 to 5 map to named cases; 6 and every other value fall through to
     * OnboardingScreenKt.a, so kind 9 behaves like kind 6.
     */
    public final int kind;
    public final int firstArg;
    public final int secondArg;

    /**
     * kind is the last parameter: new DailySoloLayoutLambda(4, 8, 3) stores 4 and 8 and later
     * calls DailyChallengeCelebrationScreenKt.j(4, 8, composer, changed).
     */
    public DailySoloLayoutLambda(int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailySoloQuestionKt.b(firstArg, secondArg, s, p);
            }
            case 1: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return LiveActivityFooterKt.b(firstArg, secondArg, s, p);
            }
            case 2: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ProgressIndicatorNewKt.a(firstArg, secondArg, s, p);
            }
            case 3: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailyChallengeCelebrationScreenKt.j(firstArg, secondArg, s, p);
            }
            case 4: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailyChallengeCelebrationScreenKt.g(firstArg, secondArg, s, p);
            }
            case 5: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return InteractiveTutorialScreenKt.k(firstArg, secondArg, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return OnboardingScreenKt.a(firstArg, secondArg, s, p);
            }
        }
    }
}
