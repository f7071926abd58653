/*
 * Holds the two nested injection modules for FriendProfileViewModel: an abstract binding to
 * ViewModel and a key module whose provide() returns true.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import androidx.lifecycle.ViewModel;

public final class FriendProfileViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FriendProfileViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Returns true unconditionally.
         */
        public static boolean provide() {
            return true;
        }
    }

    private FriendProfileViewModel_HiltModules() {
    }
}
