/*
 * Base class for QuestionsApplication that owns the app-wide singleton component and injects the
 * application's own fields once, at the start of onCreate and before Application.onCreate runs, so
 * those fields are set before any subclass code that follows its super call.
 */
package com.cylevik.matchiq.app;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_QuestionsApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier is asked only when the manager first needs the component, and it hands this
   * application to the component as its context.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerQuestionsApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_QuestionsApplication.this)).build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public void hiltInternalInject() {
    // The flag turns repeat calls into no-ops, so the fields are set exactly once even if a
    // subclass calls this before onCreate.
    if (!injected) {
      injected = true;
      ((QuestionsApplication_GeneratedInjector) generatedComponent())
          .injectQuestionsApplication((QuestionsApplication) this);
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }
}
