/*
 * Dagger factory for AppLifecycleViewModel, which needs no dependencies; one shared factory
 * instance builds a new view model on every get.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class AppLifecycleViewModel_Factory implements Factory {
    public static AppLifecycleViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static AppLifecycleViewModel newInstance() {
        return new AppLifecycleViewModel();
    }

    @Override
    public AppLifecycleViewModel get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created lazily on the first getInstance call, once, under class-initialization rules.
         */
        private static final AppLifecycleViewModel_Factory INSTANCE = new AppLifecycleViewModel_Factory();

        private InstanceHolder() {
        }

        public static AppLifecycleViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }
}
