package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.manager.DailyChallengeManager;

public final class DailyChallengeViewModel_Factory implements r6.Factory {
    private final b7.Provider dailyChallengeManagerProvider;

    public DailyChallengeViewModel_Factory(b7.Provider provider) {
        this.dailyChallengeManagerProvider = provider;
    }

    public static DailyChallengeViewModel_Factory create(b7.Provider provider) {
        return new DailyChallengeViewModel_Factory(provider);
    }

    public static DailyChallengeViewModel newInstance(DailyChallengeManager dailyChallengeManager) {
        return new DailyChallengeViewModel(dailyChallengeManager);
    }

    @Override
    public DailyChallengeViewModel get() {
        // Each call reads the provider again and builds a new DailyChallengeViewModel. A provider
        // of the wrong type fails here with ClassCastException.
        return newInstance((DailyChallengeManager) this.dailyChallengeManagerProvider.get());
    }
}
