/*
 * Dagger factory that makes a DailyRewardViewModel from daily-reward, auth and user repository
 * providers, resolving them anew and building a fresh view model on each get.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.DailyRewardRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailyRewardViewModel_Factory implements Factory {
    private final Provider authRepositoryProvider;
    private final Provider dailyRewardRepositoryProvider;
    private final Provider userRepositoryProvider;

    /**
     * Providers map by position: daily-reward repository, then auth, then user; the fields are
     * declared in another order, so this mapping is what ties each provider to its type.
     */
    public DailyRewardViewModel_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.dailyRewardRepositoryProvider = provider;
        this.authRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
    }

    public static DailyRewardViewModel_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new DailyRewardViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Builds from repositories already resolved, skipping the providers.
     */
    public static DailyRewardViewModel newInstance(DailyRewardRepository dailyRewardRepository, AuthRepository authRepository, UserRepository userRepository) {
        return new DailyRewardViewModel(dailyRewardRepository, authRepository, userRepository);
    }

    @Override
    public DailyRewardViewModel get() {
        // Casts each provider's result; a provider of the wrong type throws ClassCastException
        // here.
        return newInstance((DailyRewardRepository) this.dailyRewardRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
