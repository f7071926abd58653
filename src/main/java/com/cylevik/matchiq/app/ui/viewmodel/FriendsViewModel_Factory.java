/*
 * Builds FriendsViewModel from five dependencies: the friends, auth, achievement and user
 * repositories plus a friends cache. The constructor or create() records one Provider for each.
 * get() resolves all five, casts them in that order and hands them to newInstance, which invokes
 * the view-model constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.cache.FriendsCache;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FriendsViewModel_Factory implements Factory {
  /**
   * Held as raw Providers, so a Provider that supplies the wrong type fails with a
   * ClassCastException only when get() runs.
   */
  private final Provider friendsRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider achievementRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider friendsCacheProvider;

  public FriendsViewModel_Factory(Provider friendsRepositoryProvider,
      Provider authRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider userRepositoryProvider,
      Provider friendsCacheProvider) {
    this.friendsRepositoryProvider = friendsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.friendsCacheProvider = friendsCacheProvider;
  }

  @Override
  public FriendsViewModel get() {
    // Resolves every Provider on each call, so each call builds a distinct FriendsViewModel, while
    // sharing of the repositories follows each Provider's own scoping.
    return newInstance((FriendsRepository) friendsRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (FriendsCache) friendsCacheProvider.get());
  }

  /**
   * The argument order must match the constructor's; all five parameters share the raw Provider
   * type, so swapped arguments still compile.
   */
  public static FriendsViewModel_Factory create(
      Provider friendsRepositoryProvider,
      Provider authRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider userRepositoryProvider,
      Provider friendsCacheProvider) {
    return new FriendsViewModel_Factory(friendsRepositoryProvider, authRepositoryProvider, achievementRepositoryProvider, userRepositoryProvider, friendsCacheProvider);
  }

  public static FriendsViewModel newInstance(FriendsRepository friendsRepository,
      AuthRepository authRepository, AchievementRepository achievementRepository,
      UserRepository userRepository, FriendsCache friendsCache) {
    return new FriendsViewModel(friendsRepository, authRepository, achievementRepository, userRepository, friendsCache);
  }
}
