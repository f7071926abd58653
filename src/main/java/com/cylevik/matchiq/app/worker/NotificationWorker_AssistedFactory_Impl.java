package com.cylevik.matchiq.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import b7.a_2;

import r6.c_2;
import r6.e_2;

public final class NotificationWorker_AssistedFactory_Impl implements NotificationWorker_AssistedFactory {
  private final NotificationWorker_Factory delegateFactory;

  public NotificationWorker_AssistedFactory_Impl(NotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker through the delegate, which fetches both repositories at that
    // moment.
    return delegateFactory.get(context, parameters);
  }

  /**
   * Both factory methods wrap a new instance the same way and differ only in declared return type.
   */
  public static a_2<NotificationWorker_AssistedFactory> create(
      NotificationWorker_Factory delegateFactory) {
    return new c_2<>(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static e_2<NotificationWorker_AssistedFactory> createFactoryProvider(
      NotificationWorker_Factory delegateFactory) {
    return new c_2<>(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
