/*
 * Dagger factory that exposes the AchievementViewModel key flag through one shared instance.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class AchievementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static AchievementViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Every create call returns the same object held by InstanceHolder.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return AchievementViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the constant true from KeyModule.provide on each call.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, on the first getInstance call, and
         * only once under class-initialization rules.
         */
        private static final AchievementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AchievementViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static AchievementViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
