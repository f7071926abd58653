/*
 * Holds a key holder whose provide() always returns true and an abstract declaration that binds
 * FriendsViewModel to the ViewModel type.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FriendsViewModel_HiltModules {
  private FriendsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FriendsViewModel viewModel);
  }
}
