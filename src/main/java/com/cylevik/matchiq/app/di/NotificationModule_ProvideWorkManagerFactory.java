/*
 * Obtains the WorkManager for a Context through NotificationModule. The context provider is
 * resolved on each get call and the result is passed to the static method.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import androidx.work.WorkManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static NotificationModule_ProvideWorkManagerFactory create(
      Provider<Context> contextProvider) {
    return new NotificationModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // Throws NullPointerException if the module returns null. Any exception from the module call
    // itself propagates unchanged to the requesting injection site.
    return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.provideWorkManager(context));
  }
}
