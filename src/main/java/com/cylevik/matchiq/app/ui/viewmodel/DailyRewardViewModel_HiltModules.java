/*
 * Hilt modules for DailyRewardViewModel: BindsModule declares it as a ViewModel binding, and
 * KeyModule supplies a constant true.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DailyRewardViewModel_HiltModules {
    private DailyRewardViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DailyRewardViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Constant true; takes no input and has no side effects.
         */
        public static boolean provide() {
            return true;
        }
    }
}
