package com.cylevik.matchiq.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Factory for NotificationWorker to provide Hilt dependencies
 */
public interface NotificationWorker_AssistedFactory extends WorkerAssistedFactory {
    /**
     * Redeclared from WorkerAssistedFactory. The implementation below returns a NotificationWorker.
     */
    @Override
    ListenableWorker create(Context context, WorkerParameters workerParams);

}
