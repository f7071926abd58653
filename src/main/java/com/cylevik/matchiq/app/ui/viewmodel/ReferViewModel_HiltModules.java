/*
 * Groups two holders for ReferViewModel that cannot be instantiated: binds() has no body and
 * returns the view model typed as ViewModel, and KeyModule.provide() always yields true.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ReferViewModel_HiltModules {
  private ReferViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        ReferViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
