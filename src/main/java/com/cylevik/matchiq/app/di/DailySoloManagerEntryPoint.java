/*
 * Lets callers that cannot use constructor injection fetch the DailySoloChallengeManager from
 * Hilt's application-wide SingletonComponent.
 */
package com.cylevik.matchiq.app.di;

import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface DailySoloManagerEntryPoint {
    DailySoloChallengeManager getDailySoloChallengeManager();
}
