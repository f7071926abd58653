/*
 * Dagger factory handing out the AdViewModel key flag through a single lazily created instance.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class AdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static AdViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the shared holder instance instead of allocating a new factory.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return AdViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Wraps true as a Boolean on each call.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call.
         */
        private static final AdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static AdViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
