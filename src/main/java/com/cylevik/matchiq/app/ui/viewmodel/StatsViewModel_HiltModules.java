/*
 * Holds two holders for StatsViewModel that cannot be instantiated: binds() is abstract and typed
 * to return the view model as a ViewModel, and KeyModule.provide() always returns true.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class StatsViewModel_HiltModules {
  private StatsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        StatsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
