/*
 * Wraps one of three side drawer callbacks as a no-argument Kotlin function, letting one class
 * serve each; the fixed mode decides which SideDrawerKt helper receives target when invoke runs.
 */
package com.cylevik.matchiq.app.ui.components;

import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
    public final Object target;
    // 0: drawer action, 1: logout action, otherwise: menu item action
    public final int mode;

    public ActionThunk(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SideDrawerKt.invokeDrawerAction((Function0) this.target);
            case 1:
                return SideDrawerKt.invokeLogoutAction((Function0) this.target);
            default:
                // Every mode other than 0 and 1 ends up here, so target must then be a MenuItem or
                // the cast throws ClassCastException.
                return SideDrawerKt.invokeMenuItemAction((MenuItem) this.target);
        }
    }
}
