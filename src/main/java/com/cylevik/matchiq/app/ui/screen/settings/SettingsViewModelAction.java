/*
 * Binds a settings view model to a fixed index so a no-argument callback can flip one of two sound
 * settings through SettingsScreenKt.
 */
package com.cylevik.matchiq.app.ui.screen.settings;

import com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel;

import r7.a_2;

// Runs one of the sound toggles of the settings screen, chosen by index.
public final class SettingsViewModelAction implements a_2 {
    public final int index;
    public final SettingsViewModel settingsViewModel;

    public SettingsViewModelAction(SettingsViewModel settingsViewModel, int index) {
        this.index = index;
        this.settingsViewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // Only index 0 toggles sound effects; every other index toggles music.
        switch (this.index) {
            case 0:
                return SettingsScreenKt.onToggleSfx(this.settingsViewModel);
            default:
                return SettingsScreenKt.onToggleMusic(this.settingsViewModel);
        }
    }
}
