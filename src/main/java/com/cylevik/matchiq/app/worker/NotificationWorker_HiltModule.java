package com.cylevik.matchiq.app.worker;

import i2.b_2;

public interface NotificationWorker_HiltModule {
  /**
   * Exposes NotificationWorker_AssistedFactory under the b_2 type it extends.
   */
  b_2 bind(NotificationWorker_AssistedFactory factory);
}
