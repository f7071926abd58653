/*
 * Holds a translation view model and the b0_2 value given at construction, and on invoke passes
 * both to one of two SettingsScreenKt handlers, so each handler sees the same state object the
 * screen supplied.
 */
package com.cylevik.matchiq.app.ui.screen.settings;

import V.b0_2;

import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;

import r7.a_2;

// Runs one of the translation callbacks of the settings screen, chosen by index.
public final class SettingsTranslationAction implements a_2 {
    public final int index;
    public final TranslationViewModel translationViewModel;
    public final b0_2 state;

    public SettingsTranslationAction(TranslationViewModel translationViewModel, b0_2 state, int index) {
        this.index = index;
        this.translationViewModel = translationViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only index 0 disables translation; every other index, including any value above 1,
        // dismisses the error.
        switch (this.index) {
            case 0:
                return SettingsScreenKt.onDisableTranslation(this.translationViewModel, this.state);
            default:
                return SettingsScreenKt.onDismissError(this.translationViewModel, this.state);
        }
    }
}
