/*
 * Wires the app's object graph. A root component built from the application context holds every
 * shared service as a lazily created, cached instance. Nested components for retained activity
 * state, activities, fragments, views, ViewModels and services hand those same instances to
 * whatever they create or inject. Each level reaches its parents through implementation references
 * passed down by its builder, so a fragment's graph and its activity's graph read the same root
 * providers. Objects are built on demand by integer-switched providers: the root caches each
 * result, while the ViewModel level builds a fresh ViewModel on every request, looked up by class
 * name.
 */
package com.cylevik.matchiq.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.practice.PracticeViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.cylevik.matchiq.app.billing.BillingClientManager;
import com.cylevik.matchiq.app.config.RemoteConfigManager;
import com.cylevik.matchiq.app.data.bot.BotRepository;
import com.cylevik.matchiq.app.data.cache.FriendsCache;
import com.cylevik.matchiq.app.data.local.CacheManager;
import com.cylevik.matchiq.app.data.local.LeaderboardCache;
import com.cylevik.matchiq.app.data.local.MatchHistoryCache;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AdRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.ChallengeRepository;
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository;
import com.cylevik.matchiq.app.data.repository.DailyRewardRepository;
import com.cylevik.matchiq.app.data.repository.FriendsRepository;
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository;
import com.cylevik.matchiq.app.data.repository.LocalDataRepository;
import com.cylevik.matchiq.app.data.repository.MatchmakingRepository;
import com.cylevik.matchiq.app.data.repository.NotificationRepository;
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository;
import com.cylevik.matchiq.app.data.repository.PracticeRepository;
import com.cylevik.matchiq.app.data.repository.PremiumRepository;
import com.cylevik.matchiq.app.data.repository.QuestionRepository;
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository;
import com.cylevik.matchiq.app.data.repository.ReferralRepository;
import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository;
import com.cylevik.matchiq.app.data.repository.StoreRepository;
import com.cylevik.matchiq.app.data.repository.TournamentSubscriptionRepository;
import com.cylevik.matchiq.app.data.repository.TranslationRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.di.AppModule_ProvideAchievementRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideAdRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideApplicationCoroutineScopeFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideAuthRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideBillingClientManagerFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideChallengeRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideDailyChallengeManagerFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideDailyChallengeRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideDailySoloChallengeManagerFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideFirebaseAuthFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideFirebaseFunctionsFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideFirebaseMessagingFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideFirestoreFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideFriendsCacheFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideFriendsRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideGsonFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideIoDispatcherFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideLeaderboardRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideNotificationRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideOnlinePresenceRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvidePracticeRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvidePremiumRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideQuizBattleRepositoryFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideRealtimeDatabaseFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideSoundManagerFactory;
import com.cylevik.matchiq.app.di.AppModule_ProvideStoreRepositoryFactory;
import com.cylevik.matchiq.app.di.NotificationModule_ProvideNotificationSchedulerFactory;
import com.cylevik.matchiq.app.di.NotificationModule_ProvideWorkManagerFactory;
import com.cylevik.matchiq.app.domain.notification.DailyNotificationManager;
import com.cylevik.matchiq.app.domain.notification.NotificationScheduler;
import com.cylevik.matchiq.app.domain.notification.NotificationSchedulerImpl;
import com.cylevik.matchiq.app.domain.tournament.TournamentNotificationManager;
import com.cylevik.matchiq.app.manager.DailyChallengeManager;
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager;
import com.cylevik.matchiq.app.manager.PlayGamesAchievementManager;
import com.cylevik.matchiq.app.services.MyFirebaseMessagingService;
import com.cylevik.matchiq.app.services.MyFirebaseMessagingService_MembersInjector;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.AppLifecycleViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.AppLifecycleViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.DailyRewardViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.DailyRewardViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.DocumentViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.DocumentViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.LeaderboardViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.LeaderboardViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.MainViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MainViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.NotificationViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.NotificationViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.OnlinePresenceViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.OnlinePresenceViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.QuestionViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.QuestionViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.ReferViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.ReferViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.StatsViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.StatsViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel_HiltModules;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel_HiltModules;
import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.NetworkMonitor;
import com.cylevik.matchiq.app.util.NotificationChannelManager;
import com.cylevik.matchiq.app.util.NotificationPermissionHandler;
import com.cylevik.matchiq.app.util.SoundManager;
import com.cylevik.matchiq.app.worker.NotificationWorker;
import com.cylevik.matchiq.app.worker.NotificationWorker_AssistedFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the component implementations and their builders as nested classes. The only way in from
 * outside is builder(), which yields a SingletonCImpl that then hands out every child builder.
 */
public final class DaggerQuestionsApplication_HiltComponents_SingletonC {
  /**
   * Private with an empty body, so the outer class is never instantiated and acts only as a
   * namespace.
   */
  private DaggerQuestionsApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on each call. Two roots built separately are independent graphs,
   * each with its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root component needs. build() succeeds only after
   * applicationContextModule(...) has been called.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it, not the
     * constructor.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException,
     * so a bad argument fails here rather than later in build(). Calling it twice keeps the last
     * module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationContextModule if the module was never set.
     * Each call creates a new SingletonCImpl, whose constructor wires all 51 root providers
     * without building any of the objects they provide.
     */
    public QuestionsApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the retained-activity component under one SingletonCImpl. retainedComponentBuilder()
   * fixes the root reference at construction, and the SavedStateHandleHolder must be supplied
   * before build().
   */
  public static final class ActivityRetainedCBuilder implements QuestionsApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; build() refuses to proceed while it is
     * still null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is rejected with NullPointerException; a second call replaces the earlier holder.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Fails with IllegalStateException when no holder was given. The resulting
     * ActivityRetainedCImpl reads the root's providers, so anything it or its children get from
     * the root is the same cached instance every other component sees.
     */
    @Override
    public QuestionsApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds an ActivityCImpl bound to the retained component it came from.
   * activityComponentBuilder() passes both parent references, so every activity built from one
   * retained component shares its ViewModel wiring.
   */
  public static final class ActivityCBuilder implements QuestionsApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Must be set through activity(...) before build(); it stays null otherwise.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Throws NullPointerException for a null activity; the last activity set wins.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Without an activity, build() throws IllegalStateException. The new ActivityCImpl reads its
     * singletons through the SingletonCImpl reference captured by this builder.
     */
    @Override
    public QuestionsApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a FragmentCImpl that carries all three ancestor references, so a fragment reaches the
   * same root and retained component as its activity.
   */
  public static final class FragmentCBuilder implements QuestionsApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null fragments are refused with NullPointerException.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if fragment(...) was not called first. Each build() gives a new
     * FragmentCImpl.
     */
    @Override
    public QuestionsApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the component for a view that lives inside a fragment. It needs the fragment component
   * as well as the activity chain, and FragmentCImpl.viewWithFragmentComponentBuilder() supplies
   * all of them.
   */
  public static final class ViewWithFragmentCBuilder implements QuestionsApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects null with NullPointerException; the last view set wins.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires a view, else IllegalStateException. The new component receives all four ancestors.
     */
    @Override
    public QuestionsApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds the component for a view attached directly to an activity rather than to a fragment, so
   * it carries no fragment reference. ActivityCImpl.viewComponentBuilder() creates it.
   */
  public static final class ViewCBuilder implements QuestionsApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Throws NullPointerException on a null view.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when no view was set.
     */
    @Override
    public QuestionsApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Collects the two per-ViewModel inputs, a SavedStateHandle and a ViewModelLifecycle. It builds
   * a ViewModelCImpl that resolves dependencies from the root and the retained component captured
   * at construction.
   */
  public static final class ViewModelCBuilder implements QuestionsApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle set here is the one passed to ViewModels whose constructors take a
     * SavedStateHandle, namely FriendProfileViewModel and QuizBattleViewModel.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required by build() alongside the handle; both must be set, in either order.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null handles fail with NullPointerException.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Null lifecycles fail with NullPointerException.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The handle is checked before the lifecycle, so when both are missing the
     * IllegalStateException names SavedStateHandle. Each build() yields a new ViewModelCImpl with
     * its own set of 30 providers.
     */
    @Override
    public QuestionsApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a ServiceCImpl directly under the root, so a service sees only singleton bindings and
   * nothing from any activity.
   */
  public static final class ServiceCBuilder implements QuestionsApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Throws NullPointerException for a null service.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if no service was set.
     */
    @Override
    public QuestionsApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It exposes no bindings of its own and keeps only
   * references to its ancestors.
   */
  public static final class ViewWithFragmentCImpl extends QuestionsApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for one fragment. It adds no bindings and defers ViewModel creation to its
   * activity's component.
   */
  public static final class FragmentCImpl extends QuestionsApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the fragment argument when viewWithFragmentComponentBuilder() creates child
     * builders.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment's ViewModels use the same 30 keys and are built
     * against the same retained component as the activity's own. Every call makes a fresh factory
     * and builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component along with the activity chain, so views built under it can
     * reach fragment-level state.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view under an activity with no fragment. It keeps its ancestors and adds no
   * bindings.
   */
  public static final class ViewCImpl extends QuestionsApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component for one activity. It wires the ViewModel factory, creates fragment and view child
   * builders, and injects MainActivity's fields from the root singletons.
   */
  public static final class ActivityCImpl extends QuestionsApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to FragmentCBuilder and ViewCBuilder so children can reach this activity's component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Combines the key map from getViewModelKeys() with a new ViewModelCBuilder tied to this
     * activity's retained component. The Hilt factory uses the keys to tell which ViewModel
     * classes it may build, and the builder to create a ViewModelCImpl for each one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Rebuilt on every call rather than stored, so each factory produced by
     * getHiltInternalFactoryFactory() gets its own map.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are class-name strings resolved lazily by LazyClassKeyMap, so a lookup by Class
      // matches only when the string equals that class's getName(). The expected size 30 equals
      // the number of entries here and the ids 0 to 29 in ViewModelCImpl.SwitchingProvider. A
      // ViewModel added in one of these places needs an entry in the other two as well. Putting
      // the same string twice makes ImmutableMap's build() throw IllegalArgumentException. Every
      // value comes from the class's KeyModule, except the PracticeViewModel entry, which is
      // Boolean.TRUE directly.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(30).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AchievementViewModel, AchievementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AdViewModel, AdViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AppLifecycleViewModel, AppLifecycleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AuthViewModel, AuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DailyChallengeViewModel, DailyChallengeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DailyRewardViewModel, DailyRewardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DailySoloChallengeViewModel, DailySoloChallengeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DocumentViewModel, DocumentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_screen_friends_FriendProfileViewModel, FriendProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_FriendsViewModel, FriendsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_LeaderboardViewModel, LeaderboardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_LuckySpinViewModel, LuckySpinViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_MatchHistoryViewModel, MatchHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_MatchmakingViewModel, MatchmakingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_OnlinePresenceViewModel, OnlinePresenceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_example_cylevik_viewmodel_PracticeViewModel, Boolean.TRUE).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_PremiumViewModel, PremiumViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_QuestionViewModel, QuestionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_QuizBattleViewModel, QuizBattleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_ReferViewModel, ReferViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_StatsViewModel, StatsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_StoreViewModel, StoreViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_TranslationViewModel, TranslationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_TutorialViewModel, TutorialViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_UserViewModel, UserViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Hands out a builder bound to the same root and retained component that
     * getHiltInternalFactoryFactory() uses. ViewModels built through either path therefore resolve
     * the same singletons.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each fragment under this activity gets a builder carrying this ActivityCImpl, which is how
     * FragmentCImpl can delegate ViewModel work back here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builder for views attached to the activity without a fragment; each call returns a new one.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Public entry point for field injection. It forwards to the private helper, which returns the
     * instance only for chaining.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    /**
     * Sets six fields, each from a root provider. MainActivity thus shares the same Firestore,
     * AuthRepository, UserRepository, SoundManager, HapticManager and
     * NotificationPermissionHandler objects as every ViewModel and service. The first get() on a
     * provider may construct the object and its whole dependency chain; for example,
     * AuthRepository pulls in FirebaseAuth, Firestore, UserRepository and CacheManager.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectDb(instance, singletonCImpl.provideFirestoreProvider.get());
      MainActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.provideAuthRepositoryProvider.get());
      MainActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.userRepositoryProvider.get());
      MainActivity_MembersInjector.injectSoundManager(instance, singletonCImpl.provideSoundManagerProvider.get());
      MainActivity_MembersInjector.injectHapticManager(instance, singletonCImpl.hapticManagerProvider.get());
      MainActivity_MembersInjector.injectNotificationPermissionHandler(instance, singletonCImpl.notificationPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * String keys for getViewModelKeys(). Each static field's value is the class name a ViewModel
     * is looked up by.
     */
    public static final class LazyClassKeyProvider {
      static String com_cylevik_matchiq_app_ui_viewmodel_MainViewModel = "com.cylevik.matchiq.app.ui.viewmodel.MainViewModel";

      /**
       * The value, not the field name, is what getViewModelKeys() stores. This entry matches only
       * a class whose getName() equals this string, and ViewModelCImpl.LazyClassKeyProvider holds
       * the same value for its provider map.
       */
      static String com_example_cylevik_viewmodel_PracticeViewModel = "app.practice.PracticeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_FriendsViewModel = "com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel";

      static String com_cylevik_matchiq_app_ui_screen_friends_FriendProfileViewModel = "com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_SettingsViewModel = "com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AdViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AdViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_NotificationViewModel = "com.cylevik.matchiq.app.ui.viewmodel.NotificationViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_HomeViewModel = "com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_LeaderboardViewModel = "com.cylevik.matchiq.app.ui.viewmodel.LeaderboardViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DailyRewardViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DailyRewardViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_OnlinePresenceViewModel = "com.cylevik.matchiq.app.ui.viewmodel.OnlinePresenceViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DailyChallengeViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DocumentViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DocumentViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_ReferViewModel = "com.cylevik.matchiq.app.ui.viewmodel.ReferViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_MatchmakingViewModel = "com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_ProfileViewModel = "com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_UserViewModel = "com.cylevik.matchiq.app.ui.viewmodel.UserViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_QuestionViewModel = "com.cylevik.matchiq.app.ui.viewmodel.QuestionViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_QuizBattleViewModel = "com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AchievementViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_StatsViewModel = "com.cylevik.matchiq.app.ui.viewmodel.StatsViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_PremiumViewModel = "com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_StoreViewModel = "com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AuthViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DailySoloChallengeViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_LuckySpinViewModel = "com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_TranslationViewModel = "com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_MatchHistoryViewModel = "com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AppLifecycleViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AppLifecycleViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_TutorialViewModel = "com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel";

      MainViewModel com_cylevik_matchiq_app_ui_viewmodel_MainViewModel2;

      PracticeViewModel com_example_cylevik_viewmodel_PracticeViewModel2;

      FriendsViewModel com_cylevik_matchiq_app_ui_viewmodel_FriendsViewModel2;

      FriendProfileViewModel com_cylevik_matchiq_app_ui_screen_friends_FriendProfileViewModel2;

      SettingsViewModel com_cylevik_matchiq_app_ui_viewmodel_SettingsViewModel2;

      AdViewModel com_cylevik_matchiq_app_ui_viewmodel_AdViewModel2;

      NotificationViewModel com_cylevik_matchiq_app_ui_viewmodel_NotificationViewModel2;

      HomeViewModel com_cylevik_matchiq_app_ui_viewmodel_HomeViewModel2;

      LeaderboardViewModel com_cylevik_matchiq_app_ui_viewmodel_LeaderboardViewModel2;

      DailyRewardViewModel com_cylevik_matchiq_app_ui_viewmodel_DailyRewardViewModel2;

      OnlinePresenceViewModel com_cylevik_matchiq_app_ui_viewmodel_OnlinePresenceViewModel2;

      DailyChallengeViewModel com_cylevik_matchiq_app_ui_viewmodel_DailyChallengeViewModel2;

      DocumentViewModel com_cylevik_matchiq_app_ui_viewmodel_DocumentViewModel2;

      ReferViewModel com_cylevik_matchiq_app_ui_viewmodel_ReferViewModel2;

      MatchmakingViewModel com_cylevik_matchiq_app_ui_viewmodel_MatchmakingViewModel2;

      ProfileViewModel com_cylevik_matchiq_app_ui_viewmodel_ProfileViewModel2;

      UserViewModel com_cylevik_matchiq_app_ui_viewmodel_UserViewModel2;

      QuestionViewModel com_cylevik_matchiq_app_ui_viewmodel_QuestionViewModel2;

      QuizBattleViewModel com_cylevik_matchiq_app_ui_viewmodel_QuizBattleViewModel2;

      AchievementViewModel com_cylevik_matchiq_app_ui_viewmodel_AchievementViewModel2;

      StatsViewModel com_cylevik_matchiq_app_ui_viewmodel_StatsViewModel2;

      PremiumViewModel com_cylevik_matchiq_app_ui_viewmodel_PremiumViewModel2;

      StoreViewModel com_cylevik_matchiq_app_ui_viewmodel_StoreViewModel2;

      AuthViewModel com_cylevik_matchiq_app_ui_viewmodel_AuthViewModel2;

      DailySoloChallengeViewModel com_cylevik_matchiq_app_ui_viewmodel_DailySoloChallengeViewModel2;

      LuckySpinViewModel com_cylevik_matchiq_app_ui_viewmodel_LuckySpinViewModel2;

      TranslationViewModel com_cylevik_matchiq_app_ui_viewmodel_TranslationViewModel2;

      MatchHistoryViewModel com_cylevik_matchiq_app_ui_viewmodel_MatchHistoryViewModel2;

      AppLifecycleViewModel com_cylevik_matchiq_app_ui_viewmodel_AppLifecycleViewModel2;

      TutorialViewModel com_cylevik_matchiq_app_ui_viewmodel_TutorialViewModel2;

      /**
       * Private, and no code here creates an instance; the class is reached only through its
       * static strings.
       */
      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Component created per ViewModel. It holds the SavedStateHandle given to its builder and one
   * provider per ViewModel class, and getHiltViewModelMap() exposes those providers by class name.
   */
  public static final class ViewModelCImpl extends QuestionsApplication_HiltComponents.ViewModelC {
    /**
     * Kept so SwitchingProvider cases 8 and 22 can hand this component's handle to
     * FriendProfileViewModel and QuizBattleViewModel.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to every SwitchingProvider, which reaches savedStateHandle through it.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Assigned in initialize(), not at declaration. None is wrapped in a caching provider, so each
     * get() constructs a new ViewModel.
     */
    private Provider<AchievementViewModel> achievementViewModelProvider;

    private Provider<AdViewModel> adViewModelProvider;

    private Provider<AppLifecycleViewModel> appLifecycleViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<DailyChallengeViewModel> dailyChallengeViewModelProvider;

    private Provider<DailyRewardViewModel> dailyRewardViewModelProvider;

    private Provider<DailySoloChallengeViewModel> dailySoloChallengeViewModelProvider;

    private Provider<DocumentViewModel> documentViewModelProvider;

    private Provider<FriendProfileViewModel> friendProfileViewModelProvider;

    private Provider<FriendsViewModel> friendsViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LeaderboardViewModel> leaderboardViewModelProvider;

    private Provider<LuckySpinViewModel> luckySpinViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MatchHistoryViewModel> matchHistoryViewModelProvider;

    private Provider<MatchmakingViewModel> matchmakingViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OnlinePresenceViewModel> onlinePresenceViewModelProvider;

    private Provider<PracticeViewModel> practiceViewModelProvider;

    private Provider<PremiumViewModel> premiumViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<QuestionViewModel> questionViewModelProvider;

    private Provider<QuizBattleViewModel> quizBattleViewModelProvider;

    private Provider<ReferViewModel> referViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<StatsViewModel> statsViewModelProvider;

    private Provider<StoreViewModel> storeViewModelProvider;

    private Provider<TranslationViewModel> translationViewModelProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    /**
     * Stores the parents and the handle, then calls initialize(). viewModelCImpl is already set by
     * its field initializer at that point; the handle is read only when a provider's get() runs.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates one SwitchingProvider per ViewModel, with ids 0 to 29 in alphabetical order of
     * simple class name. The id picks the constructor in SwitchingProvider.get(), so each id must
     * stay paired with the field it is assigned to and the type argument inferred there.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.achievementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.adViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appLifecycleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dailyChallengeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.dailyRewardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dailySoloChallengeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.documentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.friendProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.friendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.leaderboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.luckySpinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.matchHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.matchmakingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.onlinePresenceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      // Id 18 is PracticeViewModel, the only one outside the com.cylevik.matchiq.app packages. Its
      // key string in both LazyClassKeyProvider classes must still equal that class's name.
      this.practiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.premiumViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.questionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.quizBattleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.referViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.statsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.storeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.translationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
    }

    /**
     * Maps each ViewModel's class name to its provider; the 30 keys must be the same strings as in
     * getViewModelKeys(). Example: a lookup for QuizBattleViewModel.class matches its string key
     * and returns the id 22 provider. That provider's get() builds a new QuizBattleViewModel from
     * this component's SavedStateHandle and eleven root singletons.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts drop each provider's type argument so it fits the map's value type;
      // every provider still produces only a ViewModel subclass. The map is rebuilt on each call.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(30).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AchievementViewModel, ((Provider) achievementViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AdViewModel, ((Provider) adViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AppLifecycleViewModel, ((Provider) appLifecycleViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_AuthViewModel, ((Provider) authViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DailyChallengeViewModel, ((Provider) dailyChallengeViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DailyRewardViewModel, ((Provider) dailyRewardViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DailySoloChallengeViewModel, ((Provider) dailySoloChallengeViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_DocumentViewModel, ((Provider) documentViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_screen_friends_FriendProfileViewModel, ((Provider) friendProfileViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_FriendsViewModel, ((Provider) friendsViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_LeaderboardViewModel, ((Provider) leaderboardViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_LuckySpinViewModel, ((Provider) luckySpinViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_MatchHistoryViewModel, ((Provider) matchHistoryViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_MatchmakingViewModel, ((Provider) matchmakingViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_OnlinePresenceViewModel, ((Provider) onlinePresenceViewModelProvider)).put(LazyClassKeyProvider.com_example_cylevik_viewmodel_PracticeViewModel, ((Provider) practiceViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_PremiumViewModel, ((Provider) premiumViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_QuestionViewModel, ((Provider) questionViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_QuizBattleViewModel, ((Provider) quizBattleViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_ReferViewModel, ((Provider) referViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_StatsViewModel, ((Provider) statsViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_StoreViewModel, ((Provider) storeViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_TranslationViewModel, ((Provider) translationViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_TutorialViewModel, ((Provider) tutorialViewModelProvider)).put(LazyClassKeyProvider.com_cylevik_matchiq_app_ui_viewmodel_UserViewModel, ((Provider) userViewModelProvider)).build());
    }

    /**
     * Empty because no ViewModel here is created through an assisted factory; every one comes from
     * getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class stands in for 30 separate factory classes: the int id chosen at construction
     * decides which ViewModel get() builds.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for the life of the provider; valid ids run from 0 to 29.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast trusts that the id matches T. A mismatch would not fail here but as a
       * ClassCastException where the caller uses the result.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads its dependencies from the root's cached providers at call time. Calling
        // get() twice therefore returns two ViewModels that share the same repositories.
        switch (id) {
          case 0:
          // Like most cases, it pulls AuthRepository and UserRepository from the root. The first
          // get() anywhere in the app constructs them; later calls return the cached objects.
          return (T) new AchievementViewModel(singletonCImpl.provideAchievementRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 1:
          return (T) new AdViewModel(singletonCImpl.provideAdRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 2:
          // AppLifecycleViewModel, DocumentViewModel and TutorialViewModel take no arguments, so
          // their cases never touch the root.
          return (T) new AppLifecycleViewModel();

          case 3:
          // Asking for AchievementRepository resolves its delegate, which receives
          // FriendsRepository only as a Lazy. This case still asks for FriendsRepository directly,
          // so both end up built.
          return (T) new AuthViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideFriendsRepositoryProvider.get(), singletonCImpl.provideFirebaseAuthProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get(), singletonCImpl.localDataRepositoryProvider.get());

          case 4:
          return (T) new DailyChallengeViewModel(singletonCImpl.provideDailyChallengeManagerProvider.get());

          case 5:
          return (T) new DailyRewardViewModel(singletonCImpl.dailyRewardRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 6:
          // Gets the Application object from the module rather than a Context, unlike
          // SettingsViewModel and TranslationViewModel, which take the plain application context.
          return (T) new DailySoloChallengeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.questionRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideDailySoloChallengeManagerProvider.get(), singletonCImpl.translationRepositoryProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get());

          case 7:
          return (T) new DocumentViewModel();

          case 8:
          // Receives this component's SavedStateHandle, the only input that differs between two
          // ViewModels built from the same root.
          return (T) new FriendProfileViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideOnlinePresenceRepositoryProvider.get());

          case 9:
          return (T) new FriendsViewModel(singletonCImpl.provideFriendsRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideFriendsCacheProvider.get());

          case 10:
          // HomeViewModel, PremiumViewModel and StoreViewModel share one cached
          // RemoteConfigManager.
          return (T) new HomeViewModel(singletonCImpl.remoteConfigManagerProvider.get());

          case 11:
          return (T) new LeaderboardViewModel(singletonCImpl.provideLeaderboardRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.leaderboardCacheProvider.get());

          case 12:
          return (T) new LuckySpinViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get());

          case 13:
          // The NetworkMonitor is the root's cached instance, so every MainViewModel observes the
          // same monitor.
          return (T) new MainViewModel(singletonCImpl.networkMonitorProvider.get());

          case 14:
          return (T) new MatchHistoryViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.provideFriendsRepositoryProvider.get(), singletonCImpl.provideQuizBattleRepositoryProvider.get(), singletonCImpl.matchHistoryCacheProvider.get());

          case 15:
          return (T) new MatchmakingViewModel(singletonCImpl.matchmakingRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideQuizBattleRepositoryProvider.get(), singletonCImpl.botRepositoryProvider.get());

          case 16:
          return (T) new NotificationViewModel(singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get());

          case 17:
          return (T) new OnlinePresenceViewModel(singletonCImpl.provideOnlinePresenceRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 18:
          // PracticeViewModel and QuizBattleViewModel receive the same PracticeRepository. Both
          // also share TranslationRepository with DailySoloChallengeViewModel and
          // TranslationViewModel.
          return (T) new PracticeViewModel(singletonCImpl.providePracticeRepositoryProvider.get(), singletonCImpl.translationRepositoryProvider.get());

          case 19:
          // PremiumViewModel and StoreViewModel are handed the same cached BillingClientManager.
          return (T) new PremiumViewModel(singletonCImpl.providePremiumRepositoryProvider.get(), singletonCImpl.provideBillingClientManagerProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.remoteConfigManagerProvider.get());

          case 20:
          return (T) new ProfileViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get(), singletonCImpl.playGamesAchievementManagerProvider.get());

          case 21:
          return (T) new QuestionViewModel(singletonCImpl.questionRepositoryProvider.get());

          case 22:
          // Takes the SavedStateHandle plus eleven singletons, including the LeaderboardCache that
          // LeaderboardViewModel also receives and the SoundManager that MainActivity and
          // SettingsViewModel hold.
          return (T) new QuizBattleViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideQuizBattleRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.providePracticeRepositoryProvider.get(), singletonCImpl.provideDailyChallengeManagerProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get(), singletonCImpl.provideFirebaseFunctionsProvider.get(), singletonCImpl.provideFriendsRepositoryProvider.get(), singletonCImpl.translationRepositoryProvider.get(), singletonCImpl.provideSoundManagerProvider.get(), singletonCImpl.leaderboardCacheProvider.get());

          case 23:
          return (T) new ReferViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get());

          case 24:
          // Takes the application context from the module, never an activity context, so the
          // ViewModel cannot hold on to an activity through it.
          return (T) new SettingsViewModel(singletonCImpl.provideSoundManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25:
          return (T) new StatsViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideLeaderboardRepositoryProvider.get());

          case 26:
          return (T) new StoreViewModel(singletonCImpl.provideStoreRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideBillingClientManagerProvider.get(), singletonCImpl.remoteConfigManagerProvider.get());

          case 27:
          return (T) new TranslationViewModel(singletonCImpl.translationRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28:
          return (T) new TutorialViewModel();

          case 29:
          // Takes fourteen singletons. Its first construction can start the notification chain:
          // TournamentNotificationManager needs NotificationScheduler, which needs
          // NotificationSchedulerImpl, which needs WorkManager and
          // ScheduledNotificationRepository.
          return (T) new UserViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideDailyChallengeRepositoryProvider.get(), singletonCImpl.dailyRewardRepositoryProvider.get(), singletonCImpl.provideOnlinePresenceRepositoryProvider.get(), singletonCImpl.provideFriendsRepositoryProvider.get(), singletonCImpl.provideLeaderboardRepositoryProvider.get(), singletonCImpl.provideQuizBattleRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.referralRepositoryProvider.get(), singletonCImpl.localDataRepositoryProvider.get(), singletonCImpl.tournamentNotificationManagerProvider.get(), singletonCImpl.tournamentSubscriptionRepositoryProvider.get(), singletonCImpl.dailyNotificationManagerProvider.get());

          // Any id outside 0 to 29 throws AssertionError carrying the id; initialize() never
          // creates such a provider.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Second copy of the key strings, read by getHiltViewModelMap(). It must hold exactly the
     * values in ActivityCImpl.LazyClassKeyProvider, or the keys Hilt checks would not match the
     * providers it looks up.
     */
    public static final class LazyClassKeyProvider {
      static String com_cylevik_matchiq_app_ui_viewmodel_MainViewModel = "com.cylevik.matchiq.app.ui.viewmodel.MainViewModel";

      static String com_example_cylevik_viewmodel_PracticeViewModel = "app.practice.PracticeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_FriendsViewModel = "com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel";

      static String com_cylevik_matchiq_app_ui_screen_friends_FriendProfileViewModel = "com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_SettingsViewModel = "com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AdViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AdViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_NotificationViewModel = "com.cylevik.matchiq.app.ui.viewmodel.NotificationViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_HomeViewModel = "com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_LeaderboardViewModel = "com.cylevik.matchiq.app.ui.viewmodel.LeaderboardViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DailyRewardViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DailyRewardViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_OnlinePresenceViewModel = "com.cylevik.matchiq.app.ui.viewmodel.OnlinePresenceViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DailyChallengeViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DocumentViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DocumentViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_ReferViewModel = "com.cylevik.matchiq.app.ui.viewmodel.ReferViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_MatchmakingViewModel = "com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_ProfileViewModel = "com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_UserViewModel = "com.cylevik.matchiq.app.ui.viewmodel.UserViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_QuestionViewModel = "com.cylevik.matchiq.app.ui.viewmodel.QuestionViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_QuizBattleViewModel = "com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AchievementViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_StatsViewModel = "com.cylevik.matchiq.app.ui.viewmodel.StatsViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_PremiumViewModel = "com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_StoreViewModel = "com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AuthViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_DailySoloChallengeViewModel = "com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_LuckySpinViewModel = "com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_TranslationViewModel = "com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_MatchHistoryViewModel = "com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_AppLifecycleViewModel = "com.cylevik.matchiq.app.ui.viewmodel.AppLifecycleViewModel";

      static String com_cylevik_matchiq_app_ui_viewmodel_TutorialViewModel = "com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel";

      MainViewModel com_cylevik_matchiq_app_ui_viewmodel_MainViewModel2;

      PracticeViewModel com_example_cylevik_viewmodel_PracticeViewModel2;

      FriendsViewModel com_cylevik_matchiq_app_ui_viewmodel_FriendsViewModel2;

      FriendProfileViewModel com_cylevik_matchiq_app_ui_screen_friends_FriendProfileViewModel2;

      SettingsViewModel com_cylevik_matchiq_app_ui_viewmodel_SettingsViewModel2;

      AdViewModel com_cylevik_matchiq_app_ui_viewmodel_AdViewModel2;

      NotificationViewModel com_cylevik_matchiq_app_ui_viewmodel_NotificationViewModel2;

      HomeViewModel com_cylevik_matchiq_app_ui_viewmodel_HomeViewModel2;

      LeaderboardViewModel com_cylevik_matchiq_app_ui_viewmodel_LeaderboardViewModel2;

      DailyRewardViewModel com_cylevik_matchiq_app_ui_viewmodel_DailyRewardViewModel2;

      OnlinePresenceViewModel com_cylevik_matchiq_app_ui_viewmodel_OnlinePresenceViewModel2;

      DailyChallengeViewModel com_cylevik_matchiq_app_ui_viewmodel_DailyChallengeViewModel2;

      DocumentViewModel com_cylevik_matchiq_app_ui_viewmodel_DocumentViewModel2;

      ReferViewModel com_cylevik_matchiq_app_ui_viewmodel_ReferViewModel2;

      MatchmakingViewModel com_cylevik_matchiq_app_ui_viewmodel_MatchmakingViewModel2;

      ProfileViewModel com_cylevik_matchiq_app_ui_viewmodel_ProfileViewModel2;

      UserViewModel com_cylevik_matchiq_app_ui_viewmodel_UserViewModel2;

      QuestionViewModel com_cylevik_matchiq_app_ui_viewmodel_QuestionViewModel2;

      QuizBattleViewModel com_cylevik_matchiq_app_ui_viewmodel_QuizBattleViewModel2;

      AchievementViewModel com_cylevik_matchiq_app_ui_viewmodel_AchievementViewModel2;

      StatsViewModel com_cylevik_matchiq_app_ui_viewmodel_StatsViewModel2;

      PremiumViewModel com_cylevik_matchiq_app_ui_viewmodel_PremiumViewModel2;

      StoreViewModel com_cylevik_matchiq_app_ui_viewmodel_StoreViewModel2;

      AuthViewModel com_cylevik_matchiq_app_ui_viewmodel_AuthViewModel2;

      DailySoloChallengeViewModel com_cylevik_matchiq_app_ui_viewmodel_DailySoloChallengeViewModel2;

      LuckySpinViewModel com_cylevik_matchiq_app_ui_viewmodel_LuckySpinViewModel2;

      TranslationViewModel com_cylevik_matchiq_app_ui_viewmodel_TranslationViewModel2;

      MatchHistoryViewModel com_cylevik_matchiq_app_ui_viewmodel_MatchHistoryViewModel2;

      AppLifecycleViewModel com_cylevik_matchiq_app_ui_viewmodel_AppLifecycleViewModel2;

      TutorialViewModel com_cylevik_matchiq_app_ui_viewmodel_TutorialViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Component for one Android Service. It reaches only the root and injects
   * MyFirebaseMessagingService.
   */
  public static final class ServiceCImpl extends QuestionsApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Field injection entry point; the helper it calls returns the instance only for chaining.
     */
    @Override
    public void injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService2(service);
    }

    /**
     * Sets the two fields from root providers, so the service posts through the same
     * NotificationRepository that NotificationViewModel, ChallengeRepository and
     * NotificationWorker use. On a cold start this get() may build the repository, which first
     * builds Firestore and FirebaseMessaging.
     */
    private MyFirebaseMessagingService injectMyFirebaseMessagingService2(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingService_MembersInjector.injectNotificationRepository(instance, singletonCImpl.provideNotificationRepositoryProvider.get());
      MyFirebaseMessagingService_MembersInjector.injectNotificationChannelManager(instance, singletonCImpl.notificationChannelManagerProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns the ApplicationContextModule and 51 providers, each caching its object
   * after the first get(), and serves as the parent every child component reads from.
   */
  public static final class SingletonCImpl extends QuestionsApplication_HiltComponents.SingletonC {
    /**
     * Read by SwitchingProvider cases whenever a binding needs the application Context or the
     * Application.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed into every SwitchingProvider and child builder so they can read this component's
     * provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once in initialize() and never reassigned. A
     * SwitchingProvider reads these fields only inside get(), so their assignment order does not
     * matter as long as all are set before the first get().
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<CoroutineDispatcher> provideIoDispatcherProvider;

    private Provider<NotificationChannelManager> notificationChannelManagerProvider;

    private Provider<FirebaseFirestore> provideFirestoreProvider;

    private Provider<SoundManager> provideSoundManagerProvider;

    private Provider<ScheduledNotificationRepository> scheduledNotificationRepositoryProvider;

    private Provider<FirebaseMessaging> provideFirebaseMessagingProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    /**
     * Uses SingleCheck instead of DoubleCheck: it caches the factory but without locking, so
     * concurrent first calls may each build one. The factory captures only the root reference, so
     * any copy behaves the same.
     */
    private Provider<NotificationWorker_AssistedFactory> notificationWorker_AssistedFactoryProvider;

    private Provider<BotRepository> botRepositoryProvider;

    private Provider<FirebaseDatabase> provideRealtimeDatabaseProvider;

    private Provider<QuizBattleRepository> provideQuizBattleRepositoryProvider;

    private Provider<FirebaseFunctions> provideFirebaseFunctionsProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<MatchmakingRepository> matchmakingRepositoryProvider;

    private Provider<CoroutineScope> provideApplicationCoroutineScopeProvider;

    private Provider<ChallengeRepository> provideChallengeRepositoryProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<FriendsCache> provideFriendsCacheProvider;

    private Provider<MatchHistoryCache> matchHistoryCacheProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<DailySoloChallengeManager> provideDailySoloChallengeManagerProvider;

    private Provider<HapticManager> hapticManagerProvider;

    private Provider<NotificationPermissionHandler> notificationPermissionHandlerProvider;

    /**
     * Starts as a DelegateFactory and receives its real provider only after
     * provideFriendsRepositoryProvider exists; see initialize().
     */
    private Provider<AchievementRepository> provideAchievementRepositoryProvider;

    private Provider<FriendsRepository> provideFriendsRepositoryProvider;

    private Provider<AdRepository> provideAdRepositoryProvider;

    private Provider<LocalDataRepository> localDataRepositoryProvider;

    private Provider<DailyChallengeRepository> provideDailyChallengeRepositoryProvider;

    private Provider<DailyChallengeManager> provideDailyChallengeManagerProvider;

    private Provider<DailyRewardRepository> dailyRewardRepositoryProvider;

    private Provider<QuestionRepository> questionRepositoryProvider;

    private Provider<TranslationRepository> translationRepositoryProvider;

    private Provider<OnlinePresenceRepository> provideOnlinePresenceRepositoryProvider;

    private Provider<RemoteConfigManager> remoteConfigManagerProvider;

    private Provider<LeaderboardRepository> provideLeaderboardRepositoryProvider;

    private Provider<LeaderboardCache> leaderboardCacheProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<PracticeRepository> providePracticeRepositoryProvider;

    private Provider<PremiumRepository> providePremiumRepositoryProvider;

    private Provider<BillingClientManager> provideBillingClientManagerProvider;

    private Provider<PlayGamesAchievementManager> playGamesAchievementManagerProvider;

    private Provider<StoreRepository> provideStoreRepositoryProvider;

    private Provider<ReferralRepository> referralRepositoryProvider;

    private Provider<NotificationScheduler> provideNotificationSchedulerProvider;

    private Provider<NotificationSchedulerImpl> notificationSchedulerImplProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<TournamentNotificationManager> tournamentNotificationManagerProvider;

    private Provider<TournamentSubscriptionRepository> tournamentSubscriptionRepositoryProvider;

    private Provider<DailyNotificationManager> dailyNotificationManagerProvider;

    /**
     * Stores the module before initialize(). No provider reads it until get(), but the field must
     * be set by then.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck, which builds the object on the first get()
     * under a lock and returns the same instance afterwards. Each of ids 0 to 50 thus yields one
     * object per SingletonCImpl. The ids appear out of order; only the pairing of id with field
     * matters.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 8));
      this.provideIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 27));
      this.notificationChannelManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationChannelManager>(singletonCImpl, 1));
      this.provideFirestoreProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestore>(singletonCImpl, 4));
      this.provideSoundManagerProvider = DoubleCheck.provider(new SwitchingProvider<SoundManager>(singletonCImpl, 0));
      this.scheduledNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScheduledNotificationRepository>(singletonCImpl, 3));
      this.provideFirebaseMessagingProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseMessaging>(singletonCImpl, 6));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 5));
      this.notificationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<NotificationWorker_AssistedFactory>(singletonCImpl, 2));
      this.botRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BotRepository>(singletonCImpl, 7));
      this.provideRealtimeDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseDatabase>(singletonCImpl, 10));
      this.provideFirebaseFunctionsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFunctions>(singletonCImpl, 13));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 12));
      this.provideApplicationCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 14));
      this.matchmakingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MatchmakingRepository>(singletonCImpl, 11));
      this.provideQuizBattleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuizBattleRepository>(singletonCImpl, 9));
      this.provideChallengeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChallengeRepository>(singletonCImpl, 15));
      this.provideFirebaseAuthProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuth>(singletonCImpl, 18));
      this.provideFriendsCacheProvider = DoubleCheck.provider(new SwitchingProvider<FriendsCache>(singletonCImpl, 20));
      this.matchHistoryCacheProvider = DoubleCheck.provider(new SwitchingProvider<MatchHistoryCache>(singletonCImpl, 21));
      this.cacheManagerProvider = DoubleCheck.provider(new SwitchingProvider<CacheManager>(singletonCImpl, 19));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 17));
      this.provideDailySoloChallengeManagerProvider = DoubleCheck.provider(new SwitchingProvider<DailySoloChallengeManager>(singletonCImpl, 16));
      this.hapticManagerProvider = DoubleCheck.provider(new SwitchingProvider<HapticManager>(singletonCImpl, 22));
      this.notificationPermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationPermissionHandler>(singletonCImpl, 23));
      // AchievementRepository and FriendsRepository depend on each other, so the former is bound through a delegate.
      this.provideAchievementRepositoryProvider = new DelegateFactory<>();
      // Created before the delegate is set. Its id 25 builder calls
      // provideAchievementRepositoryProvider.get(), which goes through the DelegateFactory
      // assigned just above.
      this.provideFriendsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FriendsRepository>(singletonCImpl, 25));
      // Must run before any get() on the delegate, which otherwise throws IllegalStateException.
      // On a first FriendsRepository request, case 25 asks the delegate for AchievementRepository,
      // and case 24 builds it with a Lazy around the FriendsRepository provider without resolving
      // it. Then case 25 finishes. If case 24 called get() instead, the two would call each other
      // without end.
      DelegateFactory.setDelegate(provideAchievementRepositoryProvider, DoubleCheck.provider(new SwitchingProvider<AchievementRepository>(singletonCImpl, 24)));
      this.provideAdRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AdRepository>(singletonCImpl, 26));
      this.localDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalDataRepository>(singletonCImpl, 28));
      this.provideDailyChallengeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DailyChallengeRepository>(singletonCImpl, 30));
      this.provideDailyChallengeManagerProvider = DoubleCheck.provider(new SwitchingProvider<DailyChallengeManager>(singletonCImpl, 29));
      this.dailyRewardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DailyRewardRepository>(singletonCImpl, 31));
      this.questionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuestionRepository>(singletonCImpl, 32));
      this.translationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TranslationRepository>(singletonCImpl, 33));
      this.provideOnlinePresenceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnlinePresenceRepository>(singletonCImpl, 34));
      this.remoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigManager>(singletonCImpl, 35));
      this.provideLeaderboardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LeaderboardRepository>(singletonCImpl, 36));
      this.leaderboardCacheProvider = DoubleCheck.provider(new SwitchingProvider<LeaderboardCache>(singletonCImpl, 37));
      this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 38));
      this.providePracticeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PracticeRepository>(singletonCImpl, 39));
      this.providePremiumRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PremiumRepository>(singletonCImpl, 40));
      this.provideBillingClientManagerProvider = DoubleCheck.provider(new SwitchingProvider<BillingClientManager>(singletonCImpl, 41));
      this.playGamesAchievementManagerProvider = DoubleCheck.provider(new SwitchingProvider<PlayGamesAchievementManager>(singletonCImpl, 42));
      this.provideStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StoreRepository>(singletonCImpl, 43));
      this.referralRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReferralRepository>(singletonCImpl, 44));
      this.tournamentNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<TournamentNotificationManager>(singletonCImpl, 45));
      this.provideNotificationSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationScheduler>(singletonCImpl, 46));
      this.notificationSchedulerImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSchedulerImpl>(singletonCImpl, 47));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 48));
      this.tournamentSubscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TournamentSubscriptionRepository>(singletonCImpl, 49));
      this.dailyNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<DailyNotificationManager>(singletonCImpl, 50));
    }

    /**
     * Called with the application instance; the work happens in injectQuestionsApplication2.
     */
    @Override
    public void injectQuestionsApplication(QuestionsApplication application) {
      injectQuestionsApplication2(application);
    }

    /**
     * Returns the cached DailySoloChallengeManager straight from the root. Callers outside
     * injection receive the same instance DailySoloChallengeViewModel does.
     */
    @Override
    public DailySoloChallengeManager getDailySoloChallengeManager() {
      return provideDailySoloChallengeManagerProvider.get();
    }

    /**
     * Returns an empty set, which leaves Hilt's fragment-context option at its default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call hands out a new ActivityRetainedCBuilder tied to this root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call hands out a new ServiceCBuilder tied to this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Fills six fields; because each getter builds on first use, injecting the application brings
     * much of the graph into existence. For example, QuizBattleRepository (id 9) needs Firestore
     * (4) and the realtime database (10). It also needs MatchmakingRepository (11), which needs
     * UserRepository (12) with FirebaseFunctions (13) and Gson (8), plus the coroutine scope (14).
     * Then it needs ChallengeRepository (15), with NotificationRepository (5) and
     * FirebaseMessaging (6), and BotRepository (7), already cached by the line before.
     */
    private QuestionsApplication injectQuestionsApplication2(QuestionsApplication instance) {
      QuestionsApplication_MembersInjector.injectSoundManager(instance, provideSoundManagerProvider.get());
      QuestionsApplication_MembersInjector.injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
      // Not from a cached provider: hiltWorkerFactory() builds a new HiltWorkerFactory on this
      // call, wrapping the worker factory map.
      QuestionsApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      QuestionsApplication_MembersInjector.injectBotRepository(instance, botRepositoryProvider.get());
      QuestionsApplication_MembersInjector.injectQuizBattleRepository(instance, provideQuizBattleRepositoryProvider.get());
      QuestionsApplication_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }

    /**
     * Maps a worker's class name to the provider of its assisted factory. The key must equal
     * NotificationWorker's getName(), because the worker factory matches the class name it is
     * asked for against these keys.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.cylevik.matchiq.app.worker.NotificationWorker", ((Provider) notificationWorker_AssistedFactoryProvider));
    }

    /**
     * Each call wraps a newly built map; the only caller here is injectQuestionsApplication2.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * One factory class for all 51 root bindings. The id chooses which object get() builds, and
     * the caching lives in the DoubleCheck or SingleCheck wrapped around it, not here.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Unchecked like the ViewModel provider: an id paired with the wrong T surfaces as a
       * ClassCastException at the caller.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are read through the root's cached providers, so a case that calls get() on
        // another binding may build that binding first. A chain that comes back to a binding still
        // being built would recurse, and the Lazy in case 24 prevents that.
        switch (id) {
          case 0:
          // Like the other context-based cases, it takes the application context from the module.
          return (T) AppModule_ProvideSoundManagerFactory.provideSoundManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1:
          return (T) new NotificationChannelManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2:
          // Returns an assisted factory whose create() builds a new NotificationWorker on each
          // call. It uses the Context and WorkerParameters that WorkManager supplies, plus the two
          // cached notification repositories.
          return (T) new NotificationWorker_AssistedFactory() {
            @Override
            public NotificationWorker create(Context context, WorkerParameters params) {
              // The repositories are looked up inside create(), so they are resolved when the
              // first worker is made, not when the factory is.
              return new NotificationWorker(context, params,
                  singletonCImpl.scheduledNotificationRepositoryProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get());
            }
          };

          case 3:
          return (T) new ScheduledNotificationRepository(singletonCImpl.provideFirestoreProvider.get());

          case 4:
          // Most bindings read this Firestore instance: ids 3, 5, 7, 9, 11, 12, 15, 17, 24, 25,
          // 30, 31, 32, 33, 36, 40, 43, 49 and 50, as well as MainActivity and
          // MatchHistoryViewModel.
          return (T) AppModule_ProvideFirestoreFactory.provideFirestore();

          case 5:
          return (T) AppModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.provideFirebaseMessagingProvider.get());

          case 6:
          return (T) AppModule_ProvideFirebaseMessagingFactory.provideFirebaseMessaging();

          case 7:
          return (T) new BotRepository(singletonCImpl.provideFirestoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 8:
          return (T) AppModule_ProvideGsonFactory.provideGson();

          case 9:
          // Takes eight arguments. Its FirebaseDatabase is the one MatchmakingRepository (11) and
          // OnlinePresenceRepository (34) also receive.
          return (T) AppModule_ProvideQuizBattleRepositoryFactory.provideQuizBattleRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.provideRealtimeDatabaseProvider.get(), singletonCImpl.matchmakingRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.botRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 10:
          return (T) AppModule_ProvideRealtimeDatabaseFactory.provideRealtimeDatabase();

          case 11:
          return (T) new MatchmakingRepository(singletonCImpl.provideRealtimeDatabaseProvider.get(), singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideApplicationCoroutineScopeProvider.get());

          case 12:
          return (T) new UserRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.provideFirebaseFunctionsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 13:
          return (T) AppModule_ProvideFirebaseFunctionsFactory.provideFirebaseFunctions();

          case 14:
          // This application-wide scope is handed only to MatchmakingRepository here.
          return (T) AppModule_ProvideApplicationCoroutineScopeFactory.provideApplicationCoroutineScope();

          case 15:
          return (T) AppModule_ProvideChallengeRepositoryFactory.provideChallengeRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get());

          case 16:
          // Needs AuthRepository (17), so a first call also builds FirebaseAuth, UserRepository
          // and CacheManager with both caches before this manager exists.
          return (T) AppModule_ProvideDailySoloChallengeManagerFactory.provideDailySoloChallengeManager(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17:
          // CacheManager (19) in turn takes FriendsCache (20) and MatchHistoryCache (21), the same
          // cache objects FriendsViewModel and MatchHistoryViewModel receive.
          return (T) AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonCImpl.provideFirebaseAuthProvider.get(), singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.cacheManagerProvider.get());

          case 18:
          return (T) AppModule_ProvideFirebaseAuthFactory.provideFirebaseAuth();

          case 19:
          return (T) new CacheManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFriendsCacheProvider.get(), singletonCImpl.matchHistoryCacheProvider.get());

          case 20:
          return (T) AppModule_ProvideFriendsCacheFactory.provideFriendsCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 21:
          return (T) new MatchHistoryCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22:
          return (T) new HapticManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23:
          return (T) new NotificationPermissionHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24:
          // DoubleCheck.lazy wraps the FriendsRepository provider in a Lazy that resolves on its
          // first get() and keeps the result. This is what lets AchievementRepository exist before
          // FriendsRepository.
          return (T) AppModule_ProvideAchievementRepositoryFactory.provideAchievementRepository(singletonCImpl.provideFirestoreProvider.get(), DoubleCheck.lazy(singletonCImpl.provideFriendsRepositoryProvider));

          case 25:
          // Asks for AchievementRepository eagerly through the delegate. This works only because
          // case 24 defers its side of the cycle.
          return (T) AppModule_ProvideFriendsRepositoryFactory.provideFriendsRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get());

          case 26:
          // Besides AuthRepository and UserRepository, it takes the IO CoroutineDispatcher (27);
          // this is the only binding that reads provideIoDispatcherProvider.
          return (T) AppModule_ProvideAdRepositoryFactory.provideAdRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideIoDispatcherProvider.get(), singletonCImpl.provideFirebaseFunctionsProvider.get());

          case 27:
          return (T) AppModule_ProvideIoDispatcherFactory.provideIoDispatcher();

          case 28:
          return (T) new LocalDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29:
          return (T) AppModule_ProvideDailyChallengeManagerFactory.provideDailyChallengeManager(singletonCImpl.provideDailyChallengeRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.provideAchievementRepositoryProvider.get(), singletonCImpl.provideFirebaseFunctionsProvider.get());

          case 30:
          return (T) AppModule_ProvideDailyChallengeRepositoryFactory.provideDailyChallengeRepository(singletonCImpl.provideFirestoreProvider.get());

          case 31:
          return (T) new DailyRewardRepository(singletonCImpl.provideFirestoreProvider.get());

          case 32:
          return (T) new QuestionRepository(singletonCImpl.provideFirestoreProvider.get());

          case 33:
          return (T) new TranslationRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.provideFirebaseAuthProvider.get());

          case 34:
          return (T) AppModule_ProvideOnlinePresenceRepositoryFactory.provideOnlinePresenceRepository(singletonCImpl.provideRealtimeDatabaseProvider.get());

          case 35:
          return (T) new RemoteConfigManager();

          case 36:
          return (T) AppModule_ProvideLeaderboardRepositoryFactory.provideLeaderboardRepository(singletonCImpl.provideFirestoreProvider.get());

          case 37:
          // The same LeaderboardCache goes to LeaderboardViewModel and QuizBattleViewModel.
          return (T) new LeaderboardCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 38:
          return (T) new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39:
          return (T) AppModule_ProvidePracticeRepositoryFactory.providePracticeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 40:
          return (T) AppModule_ProvidePremiumRepositoryFactory.providePremiumRepository(singletonCImpl.provideFirestoreProvider.get());

          case 41:
          // Built from the application context. PremiumViewModel and StoreViewModel share the one
          // cached instance.
          return (T) AppModule_ProvideBillingClientManagerFactory.provideBillingClientManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 42:
          return (T) new PlayGamesAchievementManager();

          case 43:
          return (T) AppModule_ProvideStoreRepositoryFactory.provideStoreRepository(singletonCImpl.provideFirestoreProvider.get(), singletonCImpl.provideFirebaseFunctionsProvider.get());

          case 44:
          return (T) new ReferralRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 45:
          // TournamentNotificationManager and DailyNotificationManager (id 50) both receive the
          // one cached NotificationScheduler.
          return (T) new TournamentNotificationManager(singletonCImpl.provideNotificationSchedulerProvider.get());

          case 46:
          // Binds the NotificationScheduler type to the implementation from id 47 through the
          // notification module's provider method.
          return (T) NotificationModule_ProvideNotificationSchedulerFactory.provideNotificationScheduler(singletonCImpl.notificationSchedulerImplProvider.get());

          case 47:
          // Schedules through WorkManager (48) and reads ScheduledNotificationRepository (3), the
          // same repository each NotificationWorker gets.
          return (T) new NotificationSchedulerImpl(singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.scheduledNotificationRepositoryProvider.get());

          case 48:
          // Obtained from the application context and cached like the rest;
          // NotificationSchedulerImpl is the only binding here that asks for it.
          return (T) NotificationModule_ProvideWorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 49:
          return (T) new TournamentSubscriptionRepository(singletonCImpl.provideFirestoreProvider.get());

          case 50:
          return (T) new DailyNotificationManager(singletonCImpl.provideNotificationSchedulerProvider.get(), singletonCImpl.provideFirestoreProvider.get());

          // Any id outside 0 to 50 throws AssertionError with the id; initialize() creates no such
          // provider.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that outlives a single activity instance. It holds one cached
   * ActivityRetainedLifecycle and is the parent from which activity and ViewModel builders are
   * made.
   */
  public static final class ActivityRetainedCImpl extends QuestionsApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed to ActivityCBuilder and to the lifecycle SwitchingProvider so both can refer back to
     * this component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached through DoubleCheck, so getActivityRetainedLifecycle() returns the same lifecycle on
     * every call to this component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The holder reaches initialize() as a parameter; only the root reference is stored in a
     * field.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Wires the single lifecycle provider; nothing is built until get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity under this component gets a builder holding this ActivityRetainedCImpl, which
     * ActivityCImpl then passes to every ViewModelCBuilder.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle; later calls return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the other providers, with only id 0 in use.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
