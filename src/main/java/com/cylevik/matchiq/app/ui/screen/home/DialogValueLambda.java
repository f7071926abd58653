/*
 * Wraps a Function0 action and, when invoked with no arguments, hands it to one of three dialog
 * helpers picked by kind. Kind 0 uses CategorySelectionDialogKt.onBackdropDismiss, kind 1 uses
 * PracticeCategoryDialogKt.invokeDialogBackdropDismiss, and any other value uses
 * invokeDialogHeaderAction.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import r7.Function0;

public final class DialogValueLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public DialogValueLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // r7.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CategorySelectionDialogKt.onBackdropDismiss(this.action);
            case 1:
                return PracticeCategoryDialogKt.invokeDialogBackdropDismiss(this.action);
            default:
                return PracticeCategoryDialogKt.invokeDialogHeaderAction(this.action);
        }
    }
}
