/*
 * Single-argument callback that builds a cached drawing from stored stats, elapsed time and ratio.
 * Variant 0 uses the match history screen's builder; any other value uses the results screen's.
 */
package com.cylevik.matchiq.app.ui.screen.history;

import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;

public final class HistoryResultsLambda implements r7.c_2 {
    public final int variant;
    public final J.d_2 stats;
    public final long elapsed;
    public final float ratio;

    public HistoryResultsLambda(J.d_2 stats, long elapsed, float ratio, int variant) {
        this.variant = variant;
        this.stats = stats;
        this.elapsed = elapsed;
        this.ratio = ratio;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        J.d_2 stats = this.stats;
        long elapsed = this.elapsed;
        float ratio = this.ratio;
        // Both branches cast the argument to l0.d_2 and pass the three stored values in the same
        // order, so the variants differ only in which screen's builder runs.
        switch (variant) {
            case 0:
                return MatchHistoryScreenKt.buildCachedDrawing(stats, elapsed, ratio, (l0.d_2) obj);
            default:
                return ResultsScreenKt.buildCachedDrawing(stats, elapsed, ratio, (l0.d_2) obj);
        }
    }
}
