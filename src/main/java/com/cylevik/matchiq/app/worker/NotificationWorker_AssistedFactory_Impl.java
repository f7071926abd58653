/*
 * Adapts NotificationWorker_Factory to the WorkerAssistedFactory contract, passing the Context and
 * WorkerParameters that WorkManager supplies for each run straight to the delegate, which adds the
 * repositories.
 */
package com.cylevik.matchiq.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

public final class NotificationWorker_AssistedFactory_Impl implements NotificationWorker_AssistedFactory {
  private final NotificationWorker_Factory delegateFactory;

  public NotificationWorker_AssistedFactory_Impl(NotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationWorker create(Context context, WorkerParameters parameters) {
    // The return type narrows the interface's ListenableWorker to NotificationWorker.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<NotificationWorker_AssistedFactory> create(
      NotificationWorker_Factory delegateFactory) {
    // Wraps a single implementation in an InstanceFactory, so every get on the returned provider
    // yields that same object.
    return InstanceFactory.create(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Factory<NotificationWorker_AssistedFactory> createFactoryProvider(
      NotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
