/*
 * Supplies the key module's boolean through a shared Factory instance. get() boxes the value from
 * provide(), which delegates to KeyModule.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import dagger.internal.Factory;

public final class FriendProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * Returns the same instance on every call instead of building a new one.
     */
    public static FriendProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return FriendProfileViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return FriendProfileViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM creates INSTANCE when this holder class is first used, which defers creation until
     * create() is first called.
     */
    public static final class InstanceHolder {
        private static final FriendProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendProfileViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FriendProfileViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
