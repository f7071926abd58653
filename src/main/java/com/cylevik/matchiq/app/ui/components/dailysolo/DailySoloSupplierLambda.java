/*
 * Supplies a result from one of three no-argument calls chosen by kind: 0 calls
 * DailySoloGameOverDialogKt.f, 1 calls DailySoloGameOverDialogKt.d, and any other value calls
 * DailySoloQuestionKt.c.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import r7.Function0;

public final class DailySoloSupplierLambda implements Function0 {
    public final int kind;

    public DailySoloSupplierLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return DailySoloGameOverDialogKt.f();
            }
            case 1: {
                return DailySoloGameOverDialogKt.d();
            }
            default: {
                return DailySoloQuestionKt.c();
            }
        }
    }
}
