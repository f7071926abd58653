/*
 * Hilt modules for AuthViewModel: an abstract ViewModel binding and a key module whose provide
 * returns a constant.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AuthViewModel_HiltModules {
    private AuthViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AuthViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always true; the KeyModule ProvideFactory exposes it.
         */
        public static boolean provide() {
            return true;
        }
    }
}
