/*
 * Hilt modules for DailyChallengeViewModel: BindsModule declares it as a ViewModel binding and
 * KeyModule returns a constant flag.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DailyChallengeViewModel_HiltModules {
    private DailyChallengeViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DailyChallengeViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always true; read by the matching ProvideFactory.
         */
        public static boolean provide() {
            return true;
        }
    }
}
