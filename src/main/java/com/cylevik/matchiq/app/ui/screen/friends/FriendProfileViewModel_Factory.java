/*
 * Creates FriendProfileViewModel instances for dependency injection from five providers, one per
 * constructor argument. create() only stores the providers; get() reads all five and hands them to
 * newInstance(), which calls the view model constructor directly. Nothing is cached here, so each
 * get() call builds a new view model.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import androidx.lifecycle.SavedStateHandle;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.ChallengeRepository;
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FriendProfileViewModel_Factory implements Factory {
    /**
     * Each provider field is untyped and is cast to the matching dependency type inside get().
     */
    private final Provider savedStateHandleProvider;
    private final Provider userRepositoryProvider;
    private final Provider challengeRepositoryProvider;
    private final Provider authRepositoryProvider;
    private final Provider onlinePresenceRepositoryProvider;

    public FriendProfileViewModel_Factory(Provider savedStateHandleProvider, Provider userRepositoryProvider, Provider challengeRepositoryProvider, Provider authRepositoryProvider, Provider onlinePresenceRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.challengeRepositoryProvider = challengeRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.onlinePresenceRepositoryProvider = onlinePresenceRepositoryProvider;
    }

    @Override
    public FriendProfileViewModel get() {
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (ChallengeRepository) this.challengeRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (OnlinePresenceRepository) this.onlinePresenceRepositoryProvider.get());
    }

    /**
     * Performs no lookups; the providers are first read when get() runs.
     */
    public static FriendProfileViewModel_Factory create(Provider savedStateHandleProvider, Provider userRepositoryProvider, Provider challengeRepositoryProvider, Provider authRepositoryProvider, Provider onlinePresenceRepositoryProvider) {
        return new FriendProfileViewModel_Factory(savedStateHandleProvider, userRepositoryProvider, challengeRepositoryProvider, authRepositoryProvider, onlinePresenceRepositoryProvider);
    }

    /**
     * Builds the view model from ready dependencies and bypasses the providers, for callers that
     * already hold them.
     */
    public static FriendProfileViewModel newInstance(SavedStateHandle savedStateHandle, UserRepository userRepository, ChallengeRepository challengeRepository, AuthRepository authRepository, OnlinePresenceRepository onlinePresenceRepository) {
        return new FriendProfileViewModel(savedStateHandle, userRepository, challengeRepository, authRepository, onlinePresenceRepository);
    }
}
