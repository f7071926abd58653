package com.cylevik.matchiq.app.di;

import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;

/**
 * Single getter for reaching the DailySoloChallengeManager from the dependency graph.
 */
public interface DailySoloManagerEntryPoint {
    DailySoloChallengeManager getDailySoloChallengeManager();
}
