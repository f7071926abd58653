/*
 * Single-argument drawing callback that hands a stored time value, scale and data object to a draw
 * routine on the history, results or practice screen. The constructor used decides both the
 * variant and what data holds.
 */
package com.cylevik.matchiq.app.ui.screen.history;

import V.X0_2;

import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;

import o0.H_2;

import q0.e_2;

public final class HistoryChartLambda implements r7.c_2 {
    public final int variant;
    public final long timeValue;
    public final float scale;
    public final Object data;

    /**
     * Always sets variant 2, so data is the X0_2 that the default branch casts back when drawing
     * the practice canvas.
     */
    public HistoryChartLambda(long timeValue, float scale, X0_2 state) {
        this.variant = 2;
        this.timeValue = timeValue;
        this.scale = scale;
        this.data = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        long timeValue = this.timeValue;
        float scale = this.scale;
        // Each branch also casts the invoke argument: q0.c_2 for cases 0 and 1, e_2 for the
        // default.
        switch (variant) {
            case 0:
                q0.c_2 drawScope = (q0.c_2) obj;
                return MatchHistoryScreenKt.drawWithOverlay((H_2) this.data, timeValue, scale, drawScope);
            case 1:
                q0.c_2 drawScope2 = (q0.c_2) obj;
                return ResultsScreenKt.drawWithOverlay((H_2) this.data, timeValue, scale, drawScope2);
            default:
                e_2 canvasScope = (e_2) obj;
                return PracticeScreenKt.drawAnimatedCanvas(timeValue, scale, (X0_2) this.data, canvasScope);
        }
    }

    /**
     * Takes the variant from the caller and stores an H_2, which cases 0 and 1 cast back. The
     * argument order here differs from the field order.
     */
    public HistoryChartLambda(H_2 path, long timeValue, float scale, int variant) {
        this.variant = variant;
        this.data = path;
        this.timeValue = timeValue;
        this.scale = scale;
    }
}
