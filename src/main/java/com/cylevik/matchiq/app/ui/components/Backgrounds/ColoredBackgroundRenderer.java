/*
 * Forwards a stored color and G_2 value, plus the invoke argument cast to q0.e_2, to one of three
 * animated draw functions chosen by selector.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;
import com.cylevik.matchiq.app.ui.screen.home.SportsFactSectionKt;

import u.G_2;

public final class ColoredBackgroundRenderer implements r7.c_2 {
    public final int selector;
    public final long color;
    public final G_2 drawState;

    public ColoredBackgroundRenderer(long color, G_2 drawState, int selector) {
        this.selector = selector;
        this.color = color;
        this.drawState = drawState;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.selector;
        q0.e_2 drawBehind = (q0.e_2) value;
        // Selectors 0 and 1 name specific targets. Every other value, negative ones included,
        // falls to the fact-glow branch, so an out-of-range selector still draws rather than
        // failing.
        switch (selected) {
            case 0:
                return MatchIQVisualsKt.drawAnimatedColor(this.color, this.drawState, drawBehind);
            case 1:
                return MatchHistoryScreenKt.drawAnimatedHighlight(this.color, this.drawState, drawBehind);
            default:
                return SportsFactSectionKt.drawAnimatedFactGlow(this.color, this.drawState, drawBehind);
        }
    }
}
