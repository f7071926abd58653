/*
 * A stateless single-argument callback that casts its argument to y_2 and passes it to applyLayer
 * in LifelineButtonNew.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import kotlin.jvm.functions.Function1;

import o0.y_2;

public final class LifelineButtonLambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return LifelineButtonNewKt$LifelineButtonNew$1.applyLayer((y_2) obj);
    }
}
