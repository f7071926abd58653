/*
 * Dagger factory for AuthViewModel, which needs six dependencies: auth, user, friends, achievement
 * and local-data repositories plus a FirebaseAuth instance. Each get call resolves all six
 * providers and builds a new view model from them.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.google.firebase.auth.FirebaseAuth;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.LocalDataRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory {
    private final Provider achievementRepositoryProvider;
    private final Provider authRepositoryProvider;
    private final Provider firebaseAuthProvider;
    private final Provider friendsRepositoryProvider;
    private final Provider localDataRepositoryProvider;
    private final Provider userRepositoryProvider;

    /**
     * Providers arrive in the same order as newInstance's parameters (auth, user, friends,
     * FirebaseAuth, achievement, local data), not the alphabetical order the fields are declared
     * in; keep this mapping intact, since a swapped provider would only show up as a
     * ClassCastException in get.
     */
    public AuthViewModel_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.authRepositoryProvider = provider;
        this.userRepositoryProvider = provider2;
        this.friendsRepositoryProvider = provider3;
        this.firebaseAuthProvider = provider4;
        this.achievementRepositoryProvider = provider5;
        this.localDataRepositoryProvider = provider6;
    }

    public static AuthViewModel_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new AuthViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds directly from already resolved dependencies, in the same argument order.
     */
    public static AuthViewModel newInstance(AuthRepository authRepository, UserRepository userRepository, FriendsRepository friendsRepository, FirebaseAuth firebaseAuth, AchievementRepository achievementRepository, LocalDataRepository localDataRepository) {
        return new AuthViewModel(authRepository, userRepository, friendsRepository, firebaseAuth, achievementRepository, localDataRepository);
    }

    @Override
    public AuthViewModel get() {
        // Providers are consulted in that same order; each cast ties a provider to its expected
        // type.
        return newInstance((AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (FriendsRepository) this.friendsRepositoryProvider.get(), (FirebaseAuth) this.firebaseAuthProvider.get(), (AchievementRepository) this.achievementRepositoryProvider.get(), (LocalDataRepository) this.localDataRepositoryProvider.get());
    }
}
