/*
 * Builds CacheManager objects from a Context, a FriendsCache and a MatchHistoryCache. get()
 * resolves the three providers and passes them to newInstance, which calls the constructor. Each
 * get() therefore also triggers whatever construction the cache providers perform.
 */
package com.cylevik.matchiq.app.data.local;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.data.cache.FriendsCache;

import dagger.internal.Factory;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FriendsCache> friendsCacheProvider;

  private final Provider<MatchHistoryCache> matchHistoryCacheProvider;

  public CacheManager_Factory(Provider<Context> contextProvider,
      Provider<FriendsCache> friendsCacheProvider,
      Provider<MatchHistoryCache> matchHistoryCacheProvider) {
    this.contextProvider = contextProvider;
    this.friendsCacheProvider = friendsCacheProvider;
    this.matchHistoryCacheProvider = matchHistoryCacheProvider;
  }

  @Override
  public CacheManager get() {
    return newInstance(contextProvider.get(), friendsCacheProvider.get(),
        matchHistoryCacheProvider.get());
  }

  public static CacheManager_Factory create(Provider<Context> contextProvider,
      Provider<FriendsCache> friendsCacheProvider,
      Provider<MatchHistoryCache> matchHistoryCacheProvider) {
    return new CacheManager_Factory(contextProvider, friendsCacheProvider, matchHistoryCacheProvider);
  }

  /**
   * Lets callers that already hold the three objects build a manager without providers. It adds no
   * checks, so null arguments reach the constructor as given.
   */
  public static CacheManager newInstance(Context context, FriendsCache friendsCache,
      MatchHistoryCache matchHistoryCache) {
    return new CacheManager(context, friendsCache, matchHistoryCache);
  }
}
