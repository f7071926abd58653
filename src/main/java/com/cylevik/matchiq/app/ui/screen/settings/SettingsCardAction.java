package com.cylevik.matchiq.app.ui.screen.settings;

import V.b0_2;

import r7.a_2;

// Runs a card callback on the target object; the index tells how to cast it.
public final class SettingsCardAction implements a_2 {
    public final Object target;
    public final int index;

    public SettingsCardAction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's type must match the index: a SettingItem for 0, a b_2 for 1, otherwise an
        // a_2; a mismatch throws ClassCastException.
        switch (this.index) {
            case 0:
                return SettingsScreenKt$SettingCard$2.onItemClick((SettingItem) this.target);
            case 1:
                return SettingsScreenKt.openLanguageDialog((b0_2) this.target);
            default:
                return SettingsScreenKt.invokeLogoutAction((a_2) this.target);
        }
    }
}
