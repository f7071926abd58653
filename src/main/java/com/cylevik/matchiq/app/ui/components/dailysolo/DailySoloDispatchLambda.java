/*
 * Packages three int values with a kind code into a two-argument function object, so a caller can
 * pass one object around and later run one of five targets. The constructor stores everything
 * once; invoke casts its two arguments to a Composer and an Integer and forwards them, after the
 * three ints in stored order, to the target that kind selects.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import V.Composer;

import com.cylevik.matchiq.app.ui.components.homeScreen.LiveActivityFooterKt;
import com.cylevik.matchiq.app.ui.screen.celebration.DailyChallengeCelebrationScreenKt;
import com.cylevik.matchiq.app.ui.screen.home.HomeScreenComponentsKt;
import com.cylevik.matchiq.app.ui.screen.quiz.QuizBattleVisualsKt;

import r7.Function2;

public final class DailySoloDispatchLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 through 3 each pick a named call, and any other value,
     * negative ones included, reaches QuizBattleVisualsKt.b.
     */
    public final int kind;
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;

    /**
     * kind is the last parameter, so new DailySoloDispatchLambda(1, 2, 3, 0) keeps 1, 2, 3 as the
     * forwarded ints and 0 as the kind.
     */
    public DailySoloDispatchLambda(int firstArg, int secondArg, int thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailySoloGameOverDialogKt.c(firstArg, secondArg, thirdArg, s, p);
            }
            case 1: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return LiveActivityFooterKt.a(firstArg, secondArg, thirdArg, s, p);
            }
            case 2: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return DailyChallengeCelebrationScreenKt.b(firstArg, secondArg, thirdArg, s, p);
            }
            case 3: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return HomeScreenComponentsKt.f(firstArg, secondArg, thirdArg, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return QuizBattleVisualsKt.b(firstArg, secondArg, thirdArg, s, p);
            }
        }
    }
}
