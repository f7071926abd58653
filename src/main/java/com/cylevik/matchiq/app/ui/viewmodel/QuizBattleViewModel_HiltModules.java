/*
 * Holds two holders for QuizBattleViewModel that cannot be instantiated: BindsModule's bodiless
 * binds() is typed to return it as a ViewModel, and KeyModule.provide() always returns true.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuizBattleViewModel_HiltModules {
  private QuizBattleViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        QuizBattleViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
