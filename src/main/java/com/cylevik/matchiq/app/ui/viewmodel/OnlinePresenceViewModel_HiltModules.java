/*
 * BindsModule declares an abstract method that types an OnlinePresenceViewModel as a ViewModel,
 * and KeyModule's provide always returns true; private constructors block direct instantiation.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OnlinePresenceViewModel_HiltModules {
  private OnlinePresenceViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OnlinePresenceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
