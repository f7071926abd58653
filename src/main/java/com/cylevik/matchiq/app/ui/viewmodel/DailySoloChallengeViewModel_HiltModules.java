/*
 * Holds the daily solo challenge view model's key holder, whose provide() always returns true, and
 * an abstract binding that exposes the view model as a ViewModel.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DailySoloChallengeViewModel_HiltModules {
  private DailySoloChallengeViewModel_HiltModules() {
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

    public abstract ViewModel binds(DailySoloChallengeViewModel viewModel);
  }
}
