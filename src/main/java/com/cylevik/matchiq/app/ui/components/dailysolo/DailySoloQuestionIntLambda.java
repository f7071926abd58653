/*
 * Maps an Integer input through one of two static functions of
 * DailySoloQuestionKt$DailySoloQuestion$2$1, chosen by kind: 0 picks c, every other value picks a.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import r7.Function1;

public final class DailySoloQuestionIntLambda implements Function1 {
    public final int kind;

    public DailySoloQuestionIntLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                // Unboxing needs a non-null Integer; a null input throws NullPointerException
                // here.
                int s = (Integer) input;
                return DailySoloQuestionKt$DailySoloQuestion$2$1.c(s);
            }
            default: {
                int s = (Integer) input;
                return DailySoloQuestionKt$DailySoloQuestion$2$1.a(s);
            }
        }
    }
}
