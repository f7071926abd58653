/*
 * Bridges a one-argument callback to four view model handlers: invoke converts the incoming value
 * to the type the chosen handler expects and casts the stored view model to the matching concrete
 * class.
 */
package com.cylevik.matchiq.app.ui.screen.settings;

import androidx.lifecycle.e0_2;

import com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;

import r7.c_2;

// Passes a changed setting value to the view model callback chosen by index.
public final class SettingsValueAction implements c_2 {
    public final int index;
    /**
     * Typed as e0_2 so one class can carry either view model; the index must agree with the
     * runtime class, since indexes 0 to 2 cast to SettingsViewModel and any other to
     * TranslationViewModel, and a mismatch throws ClassCastException.
     */
    public final e0_2 viewModel;

    public SettingsValueAction(e0_2 viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Indexes 0 and 1 expect a boxed Float; a null argument throws
                // NullPointerException on unboxing.
                float volume = ((Float) obj).floatValue();
                return SettingsScreenKt.onMusicVolumeChange((SettingsViewModel) this.viewModel, volume);
            case 1:
                float volume2 = ((Float) obj).floatValue();
                return SettingsScreenKt.onSfxVolumeChange((SettingsViewModel) this.viewModel, volume2);
            case 2:
                boolean enabled = ((Boolean) obj).booleanValue();
                return SettingsScreenKt.onToggleHaptic((SettingsViewModel) this.viewModel, enabled);
            default:
                // A null language string passes through this cast unchanged and reaches
                // onLanguageSelected as null.
                String lang = (String) obj;
                return SettingsScreenKt.onLanguageSelected((TranslationViewModel) this.viewModel, lang);
        }
    }
}
