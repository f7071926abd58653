package com.cylevik.matchiq.app.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import o6.k_2;

import q6.b_2;

public abstract class Hilt_MyFirebaseMessagingService extends FirebaseMessagingService implements b_2 {
  /**
   * The field is volatile so the double-checked read below sees a fully built manager when another
   * thread created it.
   */
  private volatile k_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag is set before injecting, so repeat calls do nothing, and a throwing injection is not
   * retried.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public k_2 createComponentManager() {
    return new k_2(this);
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final k_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MyFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectMyFirebaseMessagingService((MyFirebaseMessagingService) this);
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
