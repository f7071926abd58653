/*
 * BindsModule declares an abstract method that types a QuestionViewModel as a ViewModel, and
 * KeyModule's provide always returns true; private constructors block instantiation.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class QuestionViewModel_HiltModules {
  private QuestionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuestionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
