package com.cylevik.matchiq.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import b3.y_2;

import i2.b_2;

/**
 * Factory for NotificationWorker to provide Hilt dependencies
 */
public interface NotificationWorker_AssistedFactory extends b_2 {
    /**
     * Redeclared from b_2. The implementation below returns a NotificationWorker.
     */
    @Override
    y_2 create(Context context, WorkerParameters workerParams);

}
