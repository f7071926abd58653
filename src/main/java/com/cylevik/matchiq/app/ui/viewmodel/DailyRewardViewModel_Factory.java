package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.DailyRewardRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

public final class DailyRewardViewModel_Factory implements r6.Factory {
    private final b7.Provider authRepositoryProvider;
    private final b7.Provider dailyRewardRepositoryProvider;
    private final b7.Provider userRepositoryProvider;

    /**
     * Providers are stored by position, so callers must pass them in daily reward, auth, user
     * order.
     */
    public DailyRewardViewModel_Factory(b7.Provider provider, b7.Provider provider2, b7.Provider provider3) {
        this.dailyRewardRepositoryProvider = provider;
        this.authRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
    }

    public static DailyRewardViewModel_Factory create(b7.Provider provider, b7.Provider provider2, b7.Provider provider3) {
        return new DailyRewardViewModel_Factory(provider, provider2, provider3);
    }

    public static DailyRewardViewModel newInstance(DailyRewardRepository dailyRewardRepository, AuthRepository authRepository, UserRepository userRepository) {
        return new DailyRewardViewModel(dailyRewardRepository, authRepository, userRepository);
    }

    @Override
    public DailyRewardViewModel get() {
        // Each call reads the providers again and builds a new DailyRewardViewModel. A provider of
        // the wrong type fails here with ClassCastException.
        return newInstance((DailyRewardRepository) this.dailyRewardRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
