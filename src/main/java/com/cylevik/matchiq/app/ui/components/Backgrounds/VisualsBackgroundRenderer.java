/*
 * Binds a glow's color, start point, radius and alpha, so that a single call with an l0.d_2 can
 * draw it through createNeonGlowDrawing.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import l0.d_2;

public final class VisualsBackgroundRenderer implements r7.c_2 {
    public final float startX;
    public final float startY;
    public final long color;
    public final float radius;
    public final float alpha;

    /**
     * The constructor takes color first, but the call passes startX and startY ahead of color.
     * Both orders must be checked when either signature changes.
     */
    public VisualsBackgroundRenderer(long color, float startX, float startY, float radius, float alpha) {
        this.startX = startX;
        this.startY = startY;
        this.color = color;
        this.radius = radius;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object value) {
        d_2 drawBehind = (d_2) value;
        return MatchIQVisualsKt.createNeonGlowDrawing(this.startX, this.startY, this.color, this.radius, this.alpha, drawBehind);
    }
}
