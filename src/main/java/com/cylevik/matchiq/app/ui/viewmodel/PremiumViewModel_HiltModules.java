/*
 * BindsModule declares an abstract method that types a PremiumViewModel as a ViewModel, and
 * KeyModule's provide always returns true; private constructors block instantiation.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PremiumViewModel_HiltModules {
  private PremiumViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PremiumViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
