/*
 * Hilt module pair for AchievementViewModel: BindsModule declares it as a ViewModel binding, and
 * KeyModule supplies a constant flag.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AchievementViewModel_HiltModules {
    private AchievementViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AchievementViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always true; the matching KeyModule ProvideFactory returns this value.
         */
        public static boolean provide() {
            return true;
        }
    }
}
