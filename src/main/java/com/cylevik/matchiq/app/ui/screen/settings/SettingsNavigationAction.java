/*
 * Pairs one navigation controller with a fixed index so a single no-argument callback type can
 * drive any of four SettingsScreenKt navigation helpers; the index is set once in the constructor
 * and never changes.
 */
package com.cylevik.matchiq.app.ui.screen.settings;

import t2.n_2;

import r7.a_2;

// Runs one of the navigation callbacks of the settings screen, chosen by index.
public final class SettingsNavigationAction implements a_2 {
    public final int index;
    public final n_2 navController;

    public SettingsNavigationAction(n_2 navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 each map to one open helper; any other value, not just 3, pops the
        // back stack.
        switch (this.index) {
            case 0:
                return SettingsScreenKt.openPrivacyPolicy(this.navController);
            case 1:
                return SettingsScreenKt.openTermsOfService(this.navController);
            case 2:
                return SettingsScreenKt.openSupportDocument(this.navController);
            default:
                return SettingsScreenKt.popBackStack(this.navController);
        }
    }
}
