/*
 * Hilt singleton module that supplies WorkManager and binds the NotificationScheduler interface to
 * NotificationSchedulerImpl. Hilt builds that implementation itself, since it arrives as a
 * parameter.
 */
package com.cylevik.matchiq.app.di

import android.content.Context

import androidx.work.WorkManager

import com.cylevik.matchiq.app.domain.notification.NotificationScheduler
import com.cylevik.matchiq.app.domain.notification.NotificationSchedulerImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NotificationModule {
    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)

    @Provides
    @Singleton
    fun provideNotificationScheduler(impl: NotificationSchedulerImpl): NotificationScheduler {
        return impl
    }
}
