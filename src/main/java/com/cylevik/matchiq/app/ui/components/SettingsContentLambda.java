/*
 * Recalls one of two logout button composables, both fed with the same AuthViewModel, click action
 * and changed value. Mode 0 calls the side drawer's button, and any other mode calls the settings
 * screen's button. Both receive a live Composer and change int.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.ui.screen.settings.SettingsScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    /**
     * The click callback is passed unchanged to whichever logout button is called.
     */
    public final Function0 action;
    public final AuthViewModel authViewModel;
    public final int changed;
    // 0: side drawer logout button, otherwise: settings logout button
    public final int mode;

    /**
     * The view model is listed before the action here, and both target calls take them in that
     * same order.
     */
    public SettingsContentLambda(AuthViewModel authViewModel, Function0 action, int changed, int mode) {
        this.mode = mode;
        this.authViewModel = authViewModel;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The drawer branch unboxes into a local first, while the settings branch below
                // does it inline; both throw NullPointerException if changedObj is null.
                return SideDrawerKt.callLogoutButton(this.authViewModel, this.action, this.changed, composer, intValue);
            default:
                return SettingsScreenKt.invokeLogoutButton(this.authViewModel, this.action, this.changed, (Composer) composerObj, ((Integer) changedObj).intValue());
        }
    }
}
