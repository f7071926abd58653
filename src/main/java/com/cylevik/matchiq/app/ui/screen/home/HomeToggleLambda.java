/*
 * A one-argument callback over a captured b0_2 state. Kinds 0 and 1 unbox a Boolean to set the
 * drawer-open flag or the category-dialog flag through HomeScreenKt$HomeScreen$12. Any other kind
 * treats the argument as a String and passes it to selectCategoryById.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.b0_2;

import r7.Function1;

public final class HomeToggleLambda implements Function1 {
    public final int kind;
    public final b0_2 state;

    public HomeToggleLambda(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // r7.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // Unboxing a null argument here, or in kind 1, throws NullPointerException.
                return HomeScreenKt$HomeScreen$12.onSetDrawerOpen(this.state, ((Boolean) p1).booleanValue());
            case 1:
                return HomeScreenKt$HomeScreen$12.onSetCategoryDialog(this.state, ((Boolean) p1).booleanValue());
            default:
                return PracticeCategoryDialogKt$PracticeCategoryDialog$2$1$3.selectCategoryById(this.state, (String) p1);
        }
    }
}
