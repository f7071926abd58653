package com.cylevik.matchiq.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface NotificationWorker_HiltModule {
  /**
   * Exposes NotificationWorker_AssistedFactory under the WorkerAssistedFactory type it extends.
   */
  WorkerAssistedFactory bind(NotificationWorker_AssistedFactory factory);
}
