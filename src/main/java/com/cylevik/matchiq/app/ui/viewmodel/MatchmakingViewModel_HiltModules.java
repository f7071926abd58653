/*
 * BindsModule declares an abstract method that types a MatchmakingViewModel as a ViewModel, and
 * KeyModule's provide always returns true; private constructors block direct instantiation.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MatchmakingViewModel_HiltModules {
  private MatchmakingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MatchmakingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
