/*
 * Passes two stored X0_2 values and the invoke argument, cast to q0.e_2, to the results, settings
 * or weekly tournament canvas drawer, chosen by selector.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.X0_2;

public final class ResultsBackgroundRenderer implements r7.c_2 {
    public final int selector;
    public final X0_2 firstState;
    public final X0_2 secondState;

    public ResultsBackgroundRenderer(X0_2 firstState, X0_2 secondState, int selector) {
        this.selector = selector;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.selector;
        q0.e_2 drawBehind = (q0.e_2) value;
        // Selector 0 picks the results drawer and 1 the settings drawer, while every other value,
        // including negative ones, draws the tournament canvas. All three receive the same
        // argument order.
        switch (selected) {
            case 0:
                return Results_backgroundKt$MatchIQResultsBackground$1.drawBackgroundCanvas(this.firstState, this.secondState, drawBehind);
            case 1:
                return Settings_Refer_backgroundKt$MatchIQSettingsBackground$1.drawSettingsCanvas(this.firstState, this.secondState, drawBehind);
            default:
                return WeeklyTournementScreen_backgroundKt$MatchIQWeeklyTournamentBackground$1.drawTournamentCanvas(this.firstState, this.secondState, drawBehind);
        }
    }
}
