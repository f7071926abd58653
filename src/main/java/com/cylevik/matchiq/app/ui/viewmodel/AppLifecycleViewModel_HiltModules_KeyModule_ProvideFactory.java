/*
 * Serves the AppLifecycleViewModel key flag through a single shared Dagger factory instance.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class AppLifecycleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static AppLifecycleViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // No allocation: create always returns InstanceHolder's instance.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return AppLifecycleViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the constant from KeyModule.provide, so the result is always true.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        /**
         * Initialized once, when InstanceHolder is first touched by getInstance.
         */
        private static final AppLifecycleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppLifecycleViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static AppLifecycleViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
