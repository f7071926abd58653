/*
 * Dagger factory sharing one instance to expose the AuthViewModel key flag.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class AuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static AuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the holder's single instance rather than a new factory.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return AuthViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes KeyModule.provide, which is always true.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        /**
         * Built lazily on the first getInstance call, once per class loader.
         */
        private static final AuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static AuthViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
