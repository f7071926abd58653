/*
 * BindsModule declares an abstract method that types a MatchHistoryViewModel as a ViewModel, and
 * KeyModule's provide always returns true; private constructors block direct instantiation.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MatchHistoryViewModel_HiltModules {
  private MatchHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MatchHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
