/*
 * Dagger factory that builds an AchievementViewModel from three providers for the achievement,
 * auth and user repositories. The providers are stored as given and consulted only when get runs,
 * so each get call pulls its dependencies anew and returns a new view model.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AchievementViewModel_Factory implements Factory {
    private final Provider achievementRepositoryProvider;
    private final Provider authRepositoryProvider;
    private final Provider userRepositoryProvider;

    /**
     * Providers are matched by position: achievement repository, then auth, then user; swapping
     * arguments would pass the wrong object and fail at the casts in get.
     */
    public AchievementViewModel_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.achievementRepositoryProvider = provider;
        this.authRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
    }

    public static AchievementViewModel_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new AchievementViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Direct construction from already resolved repositories, which get delegates to.
     */
    public static AchievementViewModel newInstance(AchievementRepository achievementRepository, AuthRepository authRepository, UserRepository userRepository) {
        return new AchievementViewModel(achievementRepository, authRepository, userRepository);
    }

    @Override
    public AchievementViewModel get() {
        return newInstance((AchievementRepository) this.achievementRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
