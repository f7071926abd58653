/*
 * Hilt modules for AppLifecycleViewModel: BindsModule declares it as a ViewModel binding and
 * KeyModule returns a constant true.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AppLifecycleViewModel_HiltModules {
    private AppLifecycleViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AppLifecycleViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Read by the matching ProvideFactory, which boxes it.
         */
        public static boolean provide() {
            return true;
        }
    }
}
