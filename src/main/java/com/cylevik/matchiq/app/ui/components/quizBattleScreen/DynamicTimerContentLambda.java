/*
 * Captures the total time, the time left, the running and paused flags, and the Compose changed
 * and default masks. invoke passes them with a Composer and an Integer to
 * DynamicTimerKt.invokeDynamicTimer to recompose the dynamic timer.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DynamicTimerContentLambda implements Function2 {
    public final int totalTimeSec;
    public final boolean running;
    public final int timeLeftSec;
    public final boolean paused;
    public final int $$changed;
    public final int $$default;

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        return DynamicTimerKt.invokeDynamicTimer(this.totalTimeSec, this.running, this.timeLeftSec, this.paused, this.$$changed, this.$$default, (Composer) obj0, (Integer) obj1);
    }

    /**
     * The parameter order differs from the field order: the two time ints and changed come before
     * the two booleans. Mixing up running and paused would still compile.
     */
    public DynamicTimerContentLambda(int totalTimeSec, int timeLeftSec, int changed, boolean running, boolean paused, int defaultMask) {
        this.totalTimeSec = totalTimeSec;
        this.running = running;
        this.timeLeftSec = timeLeftSec;
        this.paused = paused;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }
}
