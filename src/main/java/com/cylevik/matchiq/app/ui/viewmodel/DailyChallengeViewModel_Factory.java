/*
 * Dagger factory building a DailyChallengeViewModel from a single DailyChallengeManager provider,
 * resolved afresh on each get.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.manager.DailyChallengeManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailyChallengeViewModel_Factory implements Factory {
    private final Provider dailyChallengeManagerProvider;

    public DailyChallengeViewModel_Factory(Provider provider) {
        this.dailyChallengeManagerProvider = provider;
    }

    public static DailyChallengeViewModel_Factory create(Provider provider) {
        return new DailyChallengeViewModel_Factory(provider);
    }

    /**
     * Constructs directly when a manager is already at hand.
     */
    public static DailyChallengeViewModel newInstance(DailyChallengeManager dailyChallengeManager) {
        return new DailyChallengeViewModel(dailyChallengeManager);
    }

    @Override
    public DailyChallengeViewModel get() {
        // Asks the provider for a manager, casts it and builds a new view model; a provider of the
        // wrong type throws ClassCastException here.
        return newInstance((DailyChallengeManager) this.dailyChallengeManagerProvider.get());
    }
}
