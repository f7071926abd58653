/*
 * Single-argument callback that casts its argument to e_2 and passes it, with a captured float and
 * source object, to one of three draw functions. Id 0 calls LuckySpinScreenKt.drawWheel, id 1
 * calls MatchmakingScreenKt.drawCanvas, and any other id calls PracticeScreenKt.drawCanvas.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreenKt;
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;

import java.util.List;

import o0.h_2;

import q0.e_2;

import u.G_2;

import r7.Function1;

public final class LuckySpinSlotLambda implements Function1 {
    public final int classId;
    /**
     * source is cast per branch to List, h_2 or G_2, so its runtime type must match the chosen id.
     */
    public final Object source;
    public final float weight;

    public LuckySpinSlotLambda(float weight, int classId, Object source) {
        this.classId = classId;
        this.source = source;
        this.weight = weight;
    }

    @Override // r7.Function1
    public final Object invoke(Object argument) {
        int id = this.classId;
        // The cast runs before the switch, so a non-e_2 argument throws whatever the id is.
        e_2 drawScope = (e_2) argument;
        switch (id) {
            case 0:
                return LuckySpinScreenKt.drawWheel((List) this.source, this.weight, drawScope);
            case 1:
                return MatchmakingScreenKt.drawCanvas((h_2) this.source, this.weight, drawScope);
            default:
                return PracticeScreenKt.drawCanvas(this.weight, (G_2) this.source, drawScope);
        }
    }

    /**
     * Fixes classId at 2, so source is always the G_2 that the default branch expects.
     */
    public LuckySpinSlotLambda(float weight, G_2 source) {
        this.classId = 2;
        this.weight = weight;
        this.source = source;
    }
}
