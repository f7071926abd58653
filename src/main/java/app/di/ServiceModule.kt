/*
 * Builds the dependency graph as one Koin module. A single entry yields one shared instance, built
 * on first lookup because createdAtStart is false, while a factory entry builds a fresh object on
 * every lookup. Nearly every constructor argument comes from get(), so Koin resolves it by the
 * expected parameter type plus, where given, a named qualifier, and entries may reference ones
 * declared further down. Shared state runs through a few qualified keys: the dispatchers, the
 * PUBLIC and PRIVATE JsonStorage, the local and remote caches and the per-file entries. The
 * closing scope block gives each HandleInvocationsFromAdViewer scope its own set of
 * ExposedFunction objects, each looked up by a full dotted name.
 */
package app.di

import android.content.Context
import androidx.lifecycle.v_2
import androidx.webkit.WebViewClientCompat
import W1.e_2
import W1.j
import V7.a_2
import layout.RecyclerDefinition
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.configuration.MetadataReader
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AndroidLegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.AndroidPrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.BoldExperimentHandler
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonAwaitInitialization
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdObject
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.GetAndroidAdRequest
import com.unity3d.ads.core.domain.GetAndroidClientInfo
import com.unity3d.ads.core.domain.GetAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetAndroidInitializationRequest
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewContainerUseCase
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SetInitializationState
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.InitializeOMAndroidSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.connectivity.IConnectivityListener
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.di.IServiceComponent
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.BaseTask
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.domain.task.InitializeStateReset
import com.unity3d.services.core.domain.task.MetricTask
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreEventListenerFactory
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * With createdAtStart set to false, no single here is created when the module is loaded.
 * Construction happens on the first request and pulls in its dependencies in turn, so a failing
 * constructor shows up at that first lookup rather than at startup.
 */
val ServiceModule = module(createdAtStart = false) {
    // One KoinModule object is made when this block runs and is captured by every lambda below, so
    // every koinModule call, from a single or a factory, goes to this same object.
    val koinModule = KoinModule()

    // Context is the root input: the Android data sources take it through context = get(), so they
    // all receive this one instance from koinModule.androidContext().
    single<Context> { koinModule.androidContext() } bind Context::class

    // Public Dispatchers
    single<CoroutineDispatcher>(named("main_dispatcher")) {
        // The three dispatchers share one type and differ only by name, so a consumer must ask
        // with the matching name, as in get(named("io_dispatcher")). Koin indexes a bound type
        // together with the definition's qualifier, so the bind does not remove the need for the
        // name.
        koinModule.mainDispatcher()
    } bind CoroutineDispatcher::class
    single<CoroutineDispatcher>(named("default_dispatcher")) {
        koinModule.defaultDispatcher()
    } bind CoroutineDispatcher::class
    // In this module the io dispatcher feeds the transaction and get-token scopes and the private
    // scopes built inline for the legacy consent repository, the session repository and the OM
    // initializer. The default dispatcher feeds the init, load and show scopes.
    single<CoroutineDispatcher>(named("io_dispatcher")) {
        koinModule.ioDispatcher()
    } bind CoroutineDispatcher::class

    // The dispatcher bundle and the metrics sender are singles, so every consumer holds the same
    // object for the life of the Koin context.
    single<ISDKDispatchers> { koinModule.sdkDispatchers() } bind ISDKDispatchers::class
    single<SDKMetricsSender> { koinModule.sdkMetricsSender() } bind SDKMetricsSender::class

    // The scopes are factories, so every injection calls initCoroutineScope again with a freshly
    // looked-up public_job. Two consumers of init_scope therefore never receive the same scope
    // object from Koin, although a single that takes one keeps it for its whole life.
    factory<CoroutineScope>(named("init_scope")) {
        koinModule.initCoroutineScope(get(named("default_dispatcher")), get(named("public_job")))
    } bind CoroutineScope::class

    factory<CoroutineScope>(named("load_scope")) {
        koinModule.loadCoroutineScope(get(named("default_dispatcher")), get(named("public_job")))
    } bind CoroutineScope::class

    factory<CoroutineScope>(named("show_scope")) {
        koinModule.showCoroutineScope(get(named("default_dispatcher")), get(named("public_job")))
    } bind CoroutineScope::class

    // Unlike the init, load and show scopes, the transaction and get-token scopes get only the io
    // dispatcher and no public_job argument.
    factory<CoroutineScope>(named("transaction_scope")) {
        koinModule.transactionCoroutineScope(get(named("io_dispatcher")))
    } bind CoroutineScope::class

    factory<CoroutineScope>(named("get_token_scope")) {
        koinModule.getTokenCoroutineScope(get(named("io_dispatcher")))
    } bind CoroutineScope::class

    // public_job is a factory as well, so each of the three scope lookups above triggers its own
    // koinModule.publicJob() call. Whether those calls hand back one Job or several is decided
    // inside KoinModule.
    factory<Job>(named("public_job")) { koinModule.publicJob() } bind Job::class

    // PreferencesFiles
    single<e_2<*>>(named("unityads-installinfo")) {
        // The three migration entries share the type e_2<*> and differ only by name, so anything
        // that needs a particular one must request it by that name.
        koinModule.unityAdsInstallInfoMigration(get())
    } bind e_2::class
    single<e_2<*>>(named("supersonic_shared_preferen")) {
        koinModule.supersonicSharedPreferencesMigration(get())
    } bind e_2::class
    single<e_2<*>>(named("default-migration")) {
        koinModule.defaultSharedPreferencesMigration(get())
    } bind e_2::class

    // Data stores and their byte string sources, keyed by file name
    single<j<*>>(named("gateway_cache.pb")) {
        // The gateway_cache.pb name also labels the ByteStringDataSource entry declared lower down
        // among the components. Koin keys a definition by type plus qualifier, so the two do not
        // clash, and a get with this name returns whichever type the receiving parameter expects.
        koinModule.gatewayDataStore(get())
    } bind j::class
    single<j<*>>(named("privacy.pb")) {
        koinModule.privacyDataStore(get())
    } bind j::class
    // The same name labels the j entry and its ByteStringDataSource. privacyDataSource looks up
    // its parameter's type under privacy.pb, so renaming one entry without the other makes that
    // lookup fail at first use.
    single<ByteStringDataSource>(named("privacy.pb")) {
        koinModule.privacyDataSource(get(named("privacy.pb")))
    } bind ByteStringDataSource::class
    single<j<*>>(named("privacy_fsm.pb")) {
        koinModule.privacyFsmDataStore(get())
    } bind j::class
    single<ByteStringDataSource>(named("privacy_fsm.pb")) {
        koinModule.privacyFsmDataSource(get(named("privacy_fsm.pb")))
    } bind ByteStringDataSource::class
    single<j<*>>(named("native_configuration.pb")) {
        koinModule.nativeConfigurationDataStore(get())
    } bind j::class
    single<ByteStringDataSource>(named("native_configuration.pb")) {
        koinModule.nativeConfigurationDataSource(get(named("native_configuration.pb")))
    } bind ByteStringDataSource::class
    single<j<*>>(named("idfi.pb")) {
        koinModule.idfiDataStore(get())
    } bind j::class
    single<ByteStringDataSource>(named("idfi.pb")) {
        koinModule.idfiDataSource(get(named("idfi.pb")))
    } bind ByteStringDataSource::class
    single<j<*>>(named("auid.pb")) {
        koinModule.auidDataStore(get())
    } bind j::class
    single<ByteStringDataSource>(named("auid.pb")) {
        koinModule.auidDataSource(get(named("auid.pb")))
    } bind ByteStringDataSource::class
    // The glinfo.pb entry takes a second argument under the shorter name glinfo, which is the
    // FetchGLInfoDataMigration single registered among the Android data sources. The two names are
    // distinct keys, and both must stay as written.
    single<j<*>>(named("glinfo.pb")) {
        koinModule.glInfoDataStore(get(), get(named("glinfo")))
    } bind j::class
    single<ByteStringDataSource>(named("glinfo.pb")) {
        koinModule.glInfoDataSource(get(named("glinfo.pb")))
    } bind ByteStringDataSource::class
    // universal_request.pb and webview_config.pb get no ByteStringDataSource here. Instead, their
    // entries are wrapped by UniversalRequestDataSource and WebviewConfigurationDataSource below.
    single<j<*>>(named("universal_request.pb")) {
        koinModule.universalRequestDataStore(get())
    } bind j::class
    // iap_transaction.pb follows the usual pairing: one entry for the file, and a
    // ByteStringDataSource built from it under the same name.
    single<j<*>>(named("iap_transaction.pb")) {
        koinModule.iapTransactionDataStore(get())
    } bind j::class
    single<ByteStringDataSource>(named("iap_transaction.pb")) {
        koinModule.iapTransactionDataSource(get(named("iap_transaction.pb")))
    } bind ByteStringDataSource::class
    single<j<*>>(named("webview_config.pb")) {
        koinModule.webViewConfigurationDataStore(get())
    } bind j::class

    // Service Components

    single<AsyncTokenStorage> { koinModule.asyncTokenStorage(get()) } bind AsyncTokenStorage::class

    single<VolumeChangeMonitor> { koinModule.volumeChangeMonitor(get()) } bind VolumeChangeMonitor::class

    // The two JsonStorage singles are told apart only by PUBLIC and PRIVATE. The consent data
    // sources and the SDK properties manager use PRIVATE, and the Storage functions exposed to the
    // ad viewer use PUBLIC. The storage manager and the byte-string id generator take both.
    single<JsonStorage>(named("PUBLIC")) {
        koinModule.publicJsonStorage()
    } bind JsonStorage::class
    single<JsonStorage>(named("PRIVATE")) {
        koinModule.privateJsonStorage()
    } bind JsonStorage::class

    // Components

    single<RecyclerDefinition> { koinModule.recyclerDefinition() } bind RecyclerDefinition::class

    // This source is built from the gateway_cache.pb entry near the top. Lookup is lazy, so where
    // it sits in the file does not matter.
    single<ByteStringDataSource>(named("gateway_cache.pb")) {
        koinModule.gatewayCacheDataSource(get(named("gateway_cache.pb")))
    } bind ByteStringDataSource::class

    single<MeasurementsService>{
        koinModule.measurementService(get())
    } bind MeasurementsService::class

    single<TopicsService>{
        koinModule.topicsService(get())
    } bind TopicsService::class

    single<HttpClient> { koinModule.httpClient(get()) } bind HttpClient::class

    // AlternativeFlowReader has no bind and is reachable only by its own class.
    // ConfigurationReader near the end is registered the same way.
    single<AlternativeFlowReader> { AlternativeFlowReader() }

    // GameServerIdReader is bound to MetadataReader, so a lookup by either type returns this one
    // object.
    single<GameServerIdReader> { GameServerIdReader() } bind MetadataReader::class

    // Android Data Sources

    single<AndroidAnalyticsDataSource> { AndroidAnalyticsDataSource( context = get(), )} bind AnalyticsDataSource::class

    // The developer consent source and the legacy user consent source both take the PRIVATE
    // JsonStorage as keyValueStorage, so the two consent paths share one storage instance.
    single<AndroidDeveloperConsentDataSource> { AndroidDeveloperConsentDataSource( context = get(), keyValueStorage = get(named("PRIVATE")))} bind DeveloperConsentDataSource::class

    single<AndroidDynamicDeviceInfoDataSource> { AndroidDynamicDeviceInfoDataSource( context = get(), )} bind DynamicDeviceInfoDataSource::class

    single<AndroidLegacyUserConsentDataSource> { AndroidLegacyUserConsentDataSource( context = get(), keyValueStorage = get(named("PRIVATE")))} bind LegacyUserConsentDataSource::class

    // binds arrayOf registers this single under both LifecycleDataSource and v_2, so a lookup by
    // either type reaches the same object.
    single<AndroidLifecycleDataSource> { AndroidLifecycleDataSource( context = get(), )} binds arrayOf(LifecycleDataSource::class, v_2::class)

    // The local and remote cache sources both bind CacheDataSource and differ by the local and
    // remote names. Consumers name the one they want, as AndroidCacheRepository, GetCachedAsset
    // and the getAdContext function do.
    single<AndroidLocalCacheDataSource>(named("local")) { AndroidLocalCacheDataSource( context = get(), )} bind CacheDataSource::class

    single<AndroidMediationDataSource> { AndroidMediationDataSource( context = get(), )} bind MediationDataSource::class

    single<AndroidPrivacyDeviceInfoDataSource> { AndroidPrivacyDeviceInfoDataSource( context = get(), )} bind PrivacyDeviceInfoDataSource::class

    single<AndroidRemoteCacheDataSource>(named("remote")) { AndroidRemoteCacheDataSource( context = get(), )} bind CacheDataSource::class

    single<AndroidStaticDeviceInfoDataSource> { AndroidStaticDeviceInfoDataSource( context = get(), )} bind StaticDeviceInfoDataSource::class

    // Named glinfo and bound to e_2, this no-argument migration is the extra input to the
    // glinfo.pb entry.
    single<FetchGLInfoDataMigration>(named("glinfo") ){FetchGLInfoDataMigration()} bind e_2::class

    // UniversalRequestDataSource wraps the universal_request.pb entry. It is the single instance
    // shared by both consent repositories, the timestamp reader, the OM initializer, the event
    // sender, and the privacy and session-token functions exposed to the ad viewer.
    single<UniversalRequestDataSource> { UniversalRequestDataSource(get(named("universal_request.pb")))}

    // WebviewConfigurationDataSource wraps webview_config.pb and is passed to
    // GetLatestWebViewConfiguration.
    single<WebviewConfigurationDataSource> { WebviewConfigurationDataSource(get(named("webview_config.pb")))}

    // Android Managers

    single<AndroidOmidManager> { AndroidOmidManager( transactionEventManager = get(), )} bind OmidManager::class

    single<AndroidSDKPropertiesManager> { AndroidSDKPropertiesManager( keyValueStorage = get(named("PRIVATE")), )} bind SDKPropertiesManager::class

    single<AndroidStorageManager> { AndroidStorageManager( keyValueStoragePrivate = get(named("PRIVATE")), keyValueStoragePublic = get(named("PUBLIC")), )} bind StorageManager::class

    // transaction_scope is a factory, so this single receives a scope built once, when the manager
    // is first requested, and keeps it. Neither the manager nor AndroidTransactionEventRepository
    // is built until something asks for it.
    single<TransactionEventManager> { TransactionEventManager( androidTransactionEventRepository = get(), transactionScope = get(named("transaction_scope")), )}

    // Android Repositories

    single<AndroidAdRepository> { AndroidAdRepository()} bind AdRepository::class

    single<AndroidCacheRepository> { AndroidCacheRepository( localCache = get(named("local")), remoteCache = get(named("remote")), )} bind CacheRepository::class

    // AndroidCampaignRepository pulls in four repositories. Its first lookup therefore builds any
    // of them not yet created, together with their own dependencies, before the campaign
    // repository itself exists.
    single<AndroidCampaignRepository> { AndroidCampaignRepository( sessionRepository = get(), cacheRepository = get(), diagnosticEventRepository = get(), operativeEventRepository = get(), )} bind CampaignRepository::class

    // The two consent repositories pick their flattener rules by the dev_consent_privacy_rules and
    // legacy_privacy_rules names. Both rule classes also bind FlattenerRulesUseCase, so the name
    // is what keeps them apart.
    single<AndroidDeveloperConsentRepository> { AndroidDeveloperConsentRepository( developerConsentDataSource = get(), privacyDeviceInfoDataSource = get(), universalRequestDataSource = get(), mediationDataSource = get(), developerContentFlattenerRulesUseCase = get(named("dev_consent_privacy_rules")), )} bind DeveloperConsentRepository::class

    single<AndroidDeviceInfoRepository> { AndroidDeviceInfoRepository( staticDeviceInfoDataSource = get(), dynamicDeviceInfoDataSource = get(), )} bind DeviceInfoRepository::class

    single<AndroidDiagnosticEventRepository> { AndroidDiagnosticEventRepository( storageManager = get(), analyticsDataSource = get(), universalRequestEventSender = get(), )} bind DiagnosticEventRepository::class

    // CoroutineScope(...) runs inside the single lambda, so it happens once. kotlinx adds a new
    // Job when the context has none, so this repository's scope has its own Job, separate from
    // every other scope in this module.
    single<AndroidLegacyUserConsentRepository> { AndroidLegacyUserConsentRepository( scope = CoroutineScope(get<CoroutineDispatcher>(named("io_dispatcher"))), legacyUserConsentDataSource = get(), privacyDeviceInfoDataSource = get(), universalRequestDataSource = get(), mediationDataSource = get(), legacyUserConsentFlattenerRulesUseCase = get(named("legacy_privacy_rules")), )} bind LegacyUserConsentRepository::class

    single<AndroidMediationRepository> { AndroidMediationRepository( mediationDataSource = get(), )} bind MediationRepository::class

    single<AndroidOpenMeasurementRepository> { AndroidOpenMeasurementRepository( transactionEventManager = get(), )} bind OpenMeasurementRepository::class

    // The session repository gets its own io-dispatcher scope the same way. Each CoroutineScope
    // call makes a separate Job, so cancelling one of these scopes does not cancel the other.
    single<AndroidSessionRepository> { AndroidSessionRepository( scope = CoroutineScope(get<CoroutineDispatcher>(named("io_dispatcher"))), )} bind SessionRepository::class

    // The manager above takes this repository, while the repository's own inputs are the
    // observers, the storage manager and the transaction request builder.
    single<AndroidTransactionEventRepository> { AndroidTransactionEventRepository( transactionEventObserver = get(), eventObservers = get(), storageManager = get(), getTransactionRequest = get(), )} bind TransactionEventRepository::class

    // OperativeEventRepository is registered only under its own class. Like the diagnostic
    // repository, it takes a storageManager and a universalRequestEventSender from get(), and both
    // of those are singles here.
    single<OperativeEventRepository> { OperativeEventRepository( storageManager = get(), eventObservers = get(), universalRequestEventSender = get(), )}

    // Android UseCases

    single<AndroidBoldExperimentHandler> { AndroidBoldExperimentHandler( initializeBoldSDK = get<InitializeBoldSDK>(), )} bind BoldExperimentHandler::class

    single<AndroidExecuteAdViewerRequest> { AndroidExecuteAdViewerRequest(get())} bind ExecuteAdViewerRequest::class

    // GetDiagnosticEventRequest reaches this generator through get<GetByteStringId>(), which this
    // bind satisfies.
    single<AndroidGenerateByteStringId> { AndroidGenerateByteStringId( publicStorage = get(named("PUBLIC")), privateStorage = get(named("PRIVATE")), storageManager = get(), )} bind GetByteStringId::class

    // The openUrl function exposed to the ad viewer asks for get<HandleOpenUrl>(), which resolves
    // to this single through its bind.
    single<AndroidHandleOpenUrl> { AndroidHandleOpenUrl( openUrl = get(), getTransactionRequest = get(), transactionEventObserver = get(), webViewBridgeInstance = get(), )} bind HandleOpenUrl::class

    // Worked trace: get<GetAdRequest>() resolves to the GetAndroidAdRequest single, and
    // get<Load>() resolves to AndroidLoad. Load is a factory, so this single keeps the one
    // AndroidLoad built when the refresh use case is first created, while other lookups of Load
    // get new objects.
    single<AndroidRefresh> { AndroidRefresh( getAdRequest = get<GetAdRequest>(), load = get<Load>(), )} bind Refresh::class

    // The sendDiagnosticEvent function asks for get<SendDiagnosticEvent>(), which lands on this
    // single, so every ad-viewer scope shares one sender.
    single<AndroidSendDiagnosticEvent> { AndroidSendDiagnosticEvent( getDiagnosticEventRequest = get<GetDiagnosticEventRequest>(), diagnosticEventObserver = get(), )} bind SendDiagnosticEvent::class

    single<AndroidSendWebViewClientErrorDiagnostics> { AndroidSendWebViewClientErrorDiagnostics( webViewBridge = get(), getDiagnosticEventRequest = get(), diagnosticEventObserver = get(), )} bind SendWebViewClientErrorDiagnostics::class

    // get<GetOpenGLRendererInfo>() resolves to GetAndroidOpenGLRendererInfo, which is itself built
    // from client info and a static device info provider.
    single<AndroidShow> { AndroidShow( getOpenGLRendererInfo = get<GetOpenGLRendererInfo>(), campaignRepository = get(), )} bind Show::class

    // Worked chain for CacheFile: CommonCacheFile takes GetCachedAsset. GetCachedAsset takes
    // get<GetIsFileCache>(), resolved to CommonGetIsFileCache, plus the remote cache source. The
    // first CacheFile lookup builds that whole chain.
    single<CommonCacheFile> { CommonCacheFile( getCachedAsset = get(), )} bind CacheFile::class

    single<CommonClearCache> { CommonClearCache( clearCache = get(), )} bind ClearCache::class

    single<CommonGetAdObject> { CommonGetAdObject( adRepository = get(), )} bind GetAdObject::class

    single<CommonGetHeaderBiddingToken> { CommonGetHeaderBiddingToken( getAsyncHeaderBiddingToken = get(), )} bind GetHeaderBiddingToken::class

    single<CommonGetInitializationState> { CommonGetInitializationState( initializationStateRepository = get(), )} bind GetInitializationState::class

    single<CommonGetIsFileCache> { CommonGetIsFileCache( cacheRepository = get(), )} bind GetIsFileCache::class

    single<CommonSetInitializationState> { CommonSetInitializationState( initializationStateRepository = get(), )} bind SetInitializationState::class

    // Four request-policy singles bind GetRequestPolicy and differ only by ad_req, init_req,
    // op_event_req and other_req. The bound type is indexed with that name, so a caller picks a
    // policy by it.
    single<GetAdRequestPolicy>(named("ad_req")) { GetAdRequestPolicy(get())} bind GetRequestPolicy::class

    single<GetAndroidAdDataRefreshRequest> { GetAndroidAdDataRefreshRequest( getPrivacyConsentsUseCase = get(), )} bind GetAdDataRefreshRequest::class

    single<GetAndroidAdPlayerConfigRequest> { GetAndroidAdPlayerConfigRequest(get())} bind GetAdPlayerConfigRequest::class

    // GetAndroidAdPlayerContext has no bind and is reachable only by its own class.
    single<GetAndroidAdPlayerContext> { GetAndroidAdPlayerContext(get())}

    single<GetAndroidAdRequest> { GetAndroidAdRequest(get())} bind GetAdRequest::class

    single<GetAndroidClientInfo> { GetAndroidClientInfo( sdkVersionProvider = get(), unityScarApi = get(), )} bind GetClientInfo::class

    single<GetAndroidInitializationCompletedRequest> { GetAndroidInitializationCompletedRequest(get())} bind GetInitializationCompletedRequest::class

    single<GetAndroidInitializationRequest> { GetAndroidInitializationRequest(get())} bind GetInitializationRequest::class

    single<GetAndroidLimitedSessionToken> { GetAndroidLimitedSessionToken( sessionRepository = get(), )} bind GetLimitedSessionToken::class

    single<GetAndroidOpenGLRendererInfo> { GetAndroidOpenGLRendererInfo( getClientInfo = get(), staticDeviceInfoProvider = get(), )} bind GetOpenGLRendererInfo::class

    single<GetAndroidSharedDataTimestamps> { GetAndroidSharedDataTimestamps( universalRequestDataSource = get(), )} bind GetSharedDataTimestamps::class

    single<GetAndroidUniversalRequestForPayLoad> { GetAndroidUniversalRequestForPayLoad(get())} bind GetUniversalRequestForPayLoad::class

    single<GetAndroidUniversalRequestSharedData> { GetAndroidUniversalRequestSharedData( getClientInfo = get(), )} bind GetUniversalRequestSharedData::class

    // GetCachedAsset names its remote cache explicitly, so it never receives the local source,
    // even though both bind CacheDataSource.
    single<GetCachedAsset> { GetCachedAsset( getIsFileCached = get<GetIsFileCache>(), remoteCache = get(named("remote")), )}

    single<GetCommonWebViewBridgeUseCase> { GetCommonWebViewBridgeUseCase( getWebViewBridgeInstance = get(), )} bind GetWebViewBridgeUseCase::class

    single<GetInitRequestPolicy>(named("init_req")) { GetInitRequestPolicy(get())} bind GetRequestPolicy::class

    single<GetLatestWebViewConfiguration> { GetLatestWebViewConfiguration( webviewConfigurationDataSource = get(), )}

    single<GetOperativeEventRequestPolicy>(named("op_event_req")) { GetOperativeEventRequestPolicy(get())} bind GetRequestPolicy::class

    single<GetOtherRequestPolicy>(named("other_req")) { GetOtherRequestPolicy(get())} bind GetRequestPolicy::class

    single<GetPrivacyUpdateRequest> { GetPrivacyUpdateRequest(get())}

    single<HandleAndroidGatewayInitializationResponse> { HandleAndroidGatewayInitializationResponse(get())} bind HandleGatewayInitializationResponse::class

    single<HandleAndroidGatewayUniversalResponse> { HandleAndroidGatewayUniversalResponse(get())} bind HandleGatewayUniversalResponse::class

    single<InitializeAndroidBoldSDK> { InitializeAndroidBoldSDK( alternativeFlowReader = get(), getWebViewConfiguration = get(), baseEndpoint = get(), basePathDebug = get(), )} bind InitializeBoldSDK::class

    // LegacyShowUseCase asks for Show and GatewayClient by interface, and these resolve to
    // AndroidShow and CommonGatewayClient through their binds. Its remaining seven arguments come
    // from untyped get() calls.
    single<LegacyShowUseCase> { LegacyShowUseCase( loadRepository = get(), show = get<Show>(), showRepository = get(), gatewayClient = get<GatewayClient>(), getShowListener = get(), context = get(), serviceProvider = get(), scarUsecase = get(), getHeaderBiddingToken = get(), )}

    // SendPrivacyUpdateRequest is one single, so the setPrivacyFsm, setPrivacyPayload and
    // sendPrivacyUpdateRequest functions in every ad-viewer scope share this instance.
    single<SendPrivacyUpdateRequest> { SendPrivacyUpdateRequest( getUniversalRequestForPayLoad = get(), )}

    single<TriggerAndroidInitializationCompletedRequest> { TriggerAndroidInitializationCompletedRequest( privacyRepository = get(), getInitializationCompletedRequest = get(), )} bind TriggerInitializationCompletedRequest::class

    single<TriggerInitializeListener> { TriggerInitializeListener( basePrimaryListener = get(), )}

    single<DiagnosticEventObserver> { DiagnosticEventObserver( loadRepository = get(), )}

    // EventObservers bundles the diagnostic and operative observers. The transaction event
    // repository and the operative event repository both take it through eventObservers = get().
    single<EventObservers> { EventObservers( diagnostic = get(), operative = get(), )}

    single<GetAndroidTransactionData> { GetAndroidTransactionData( getTransactionInfo = get(), )} bind GetTransactionData::class

    single<GetCommonTransactionRequest> { GetCommonTransactionRequest( getNewEventDataRequest = get(), getMediationRequest = get(), )} bind GetTransactionRequest::class

    single<GetDiagnosticEventBatchRequest> { GetDiagnosticEventBatchRequest( getAsyncHeaderBiddingToken = get(), getDiagnosticEventRequest = get(), )}

    // GetDiagnosticEventRequest asks for get<GetByteStringId>(), which resolves to
    // AndroidGenerateByteStringId. As a single, it is shared by the diagnostic sender, the
    // web-view error diagnostics and the batch request builder.
    single<GetDiagnosticEventRequest> { GetDiagnosticEventRequest( getCommonTransactionRequest = get(), getNewEventDataRequest = get(), getGameZoneId = get(), getByteStringId = get<GetByteStringId>(), context = get(), )}

    // GetOperativeEventApi takes two positional arguments, resolved purely by their parameter
    // types.
    single<GetOperativeEventApi> { GetOperativeEventApi(get(), get())}

    single<GetOperativeEventRequest> { GetOperativeEventRequest( getAsyncHeaderBiddingToken = get(), universalRequestOperativeEventApi = get(), )}

    single<HandleGatewayAndroidEventResponse> { HandleGatewayAndroidEventResponse(get())} bind HandleGatewayEventResponse::class

    single<OperativeEventObserver> { OperativeEventObserver( loadRepository = get(), )}

    single<TransactionEventObserver> { TransactionEventObserver( loadRepository = get(), )}

    // UniversalRequestEventSender is built from the universal request data source and an event
    // API. It is a single, so every repository that takes it shares one sender.
    single<UniversalRequestEventSender> { UniversalRequestEventSender( universalRequestDataSource = get(), universalRequestEventApi = get(), )}

    single<AndroidOmFinishSession> { AndroidOmFinishSession( serviceProvider = get(), )} bind OmFinishSession::class

    single<AndroidOmImpressionOccurred> { AndroidOmImpressionOccurred( serviceProvider = get(), )} bind OmImpressionOccurred::class

    // AndroidOmStartSession is bound to AndroidOmInteraction, and the omidStartSession function
    // asks for get<AndroidOmInteraction>(), so that lookup lands on this start-session single.
    single<AndroidOmStartSession> { AndroidOmStartSession( serviceProvider = get(), )} bind AndroidOmInteraction::class

    single<CommonGetOmData> { CommonGetOmData( omidRepository = get(), )} bind GetOmData::class

    single<CommonIsOMActivated> { CommonIsOMActivated( omidRepository = get(), )} bind IsOMActivated::class

    // The OM initializer builds its own io-dispatcher scope once, like the session and legacy
    // consent repositories do, and takes the same UniversalRequestDataSource single as they do.
    single<InitializeOMAndroidSDK> { InitializeOMAndroidSDK( scope = CoroutineScope(get<CoroutineDispatcher>(named("io_dispatcher"))), universalRequestDataSource = get(), omidRepository = get(), )} bind InitializeOMSDK::class

    // Both flattener rule singles are bound to FlattenerRulesUseCase, and the consent repositories
    // select them by name. The names here must therefore match the ones in the repository entries.
    single<DeveloperConsentFlattenerRulesUseCase>(named("dev_consent_privacy_rules")) { DeveloperConsentFlattenerRulesUseCase( developerConsentDataSource = get(), getHasOmidActivated = get(), privacyIntegrityProvider = get(), )} bind FlattenerRulesUseCase::class

    single<LegacyUserConsentFlattenerRulesUseCase>(named("legacy_privacy_rules")) { LegacyUserConsentFlattenerRulesUseCase( legacyUserConsentDataSource = get(), getHasOmidActivated = get(), privacyIntegrityProvider = get(), )} bind FlattenerRulesUseCase::class

    // Workers
    single<BackgroundWorker>{ BackgroundWorker(get()) }

    // BackgroundWorker and DiagnosticEventRequestWorkModifier each take one dependency, resolved
    // by type alone.
    single<DiagnosticEventRequestWorkModifier> {
        DiagnosticEventRequestWorkModifier(get())
    }

    // CommonGatewayClient is bound to GatewayClient, which LegacyShowUseCase requests explicitly
    // by that interface.
    single<CommonGatewayClient> { CommonGatewayClient(get()) } bind GatewayClient::class

    // The error handler is named sdk and also bound to CoroutineExceptionHandler. Because the
    // bound type keeps the sdk name, a lookup by the handler type must use that name as well.
    single<SDKErrorHandler>(named("sdk")) { SDKErrorHandler(get()) } bind CoroutineExceptionHandler::class

    // The in-memory token storage is one object, reachable as TokenStorage or as
    // IServiceComponent.
    single<InMemoryTokenStorage>{
        InMemoryTokenStorage()
    } binds arrayOf(TokenStorage::class, IServiceComponent::class)
    single<VolumeChangeContentObserver>{
        VolumeChangeContentObserver(get())
    } bind VolumeChange::class
    // The init-state tasks are singles that bind MetricTask without a name, so many entries share
    // that bound type and only the concrete class picks out one task.
    single<ConfigFileFromLocalStorage> {
        ConfigFileFromLocalStorage(get(), get(), get(), get())
    } bind MetricTask::class

    single<InitializeSDK> {
        InitializeSDK(get(), get(), get())
    } bind MetricTask::class

    single<InitializeStateComplete> {
        InitializeStateComplete(get(), get(), get())
    } bind MetricTask::class

    single<InitializeStateConfig> {
        InitializeStateConfig(get(), get(), get(), get())
    } bind MetricTask::class

    // InitializeStateConfigWithLoader binds BaseTask instead of MetricTask, so this module never
    // registers it under MetricTask.
    single<InitializeStateConfigWithLoader> {
        InitializeStateConfigWithLoader(get(), get(), get(), get())
    } bind BaseTask::class

    single<InitializeStateCreate> {
        InitializeStateCreate(get(), get(), get(), get())
    } bind MetricTask::class

    single<InitializeStateError> {
        InitializeStateError(get(), get(), get())
    } bind MetricTask::class

    single<InitializeStateLoadCache> {
        InitializeStateLoadCache(get(), get(), get())
    } bind MetricTask::class

    single<InitializeStateLoadWeb> {
        InitializeStateLoadWeb(get(), get(), get(), get())
    } bind MetricTask::class

    single<InitializeStateReset> {
        InitializeStateReset(get(), get(), get(), get())
    } bind MetricTask::class
    // StoreMonitor and StoreWebViewEventSender are registered only under their own classes, with
    // dependencies resolved by type.
    single<StoreMonitor> {
        StoreMonitor(get(), get(), get(), get())
    }
    single<StoreWebViewEventSender> {
        StoreWebViewEventSender(get())
    }

    // GatewayStoreExceptionHandler is the StoreExceptionHandler in this module and is built from
    // three dependencies resolved by type.
    single<GatewayStoreExceptionHandler> {
        GatewayStoreExceptionHandler(get(), get(), get())
    } bind StoreExceptionHandler::class
    single<StoreEventListenerFactory> {
        StoreEventListenerFactory()
    }
    single<ConfigurationReader> {
        ConfigurationReader()
    }

    // AdPlayerScope is a factory bound to a_2 and CoroutineScope, so each lookup builds a new
    // scope object and no two consumers share one through Koin.
    factory<AdPlayerScope> {
        AdPlayerScope(get())
    } binds arrayOf(a_2::class, CoroutineScope::class)

    // The web view client and the container use case are factories, so each request builds a fresh
    // object from its dependencies.
    factory<AndroidWebViewClient> {
        AndroidWebViewClient(get(), get(), get())
    } bind WebViewClientCompat::class
    factory<AndroidGetWebViewContainerUseCase> {
        AndroidGetWebViewContainerUseCase(get(), get(), get(), get())
    } bind GetWebViewContainerUseCase::class

    // AndroidLoad is a factory with seven dependencies resolved by type. A single that holds it,
    // such as AndroidRefresh, keeps the first one, while other lookups get new objects.
    factory<AndroidLoad>{
        AndroidLoad(get(), get(), get(), get(), get(), get(), get())
    } bind Load::class

    factory<CommonAwaitInitialization> {
        CommonAwaitInitialization(get())
    } bind AwaitInitialization::class
    // This header-bidding token builder is a factory bound to GetAsyncHeaderBiddingToken. Every
    // lookup builds a new one, but any single that receives it keeps its own copy.
    factory<CommonInitAwaitingGetHeaderBiddingToken> {
        CommonInitAwaitingGetHeaderBiddingToken(get(), get())
    } bind GetAsyncHeaderBiddingToken::class

    factory<HandleGatewayAndroidAdResponse>{
        HandleGatewayAndroidAdResponse(get(), get(), get(), get())
    } bind HandleGatewayAdResponse::class

    // HandleInvocationsFromAdViewer is a factory and is also the scope type of the ExposedFunction
    // block below. Entries there are created per scope and are not shared across scopes.
    factory<HandleInvocationsFromAdViewer> {
        HandleInvocationsFromAdViewer(get(), get())
    }

    factory<LegacyLoadUseCase> {
        LegacyLoadUseCase(get(), get(), get(), get())
    }

    // Unlike the other init states, the network error state is a factory and also binds
    // IConnectivityListener, so each lookup yields a new object.
    factory<InitializeStateNetworkError> {
        InitializeStateNetworkError(get(), get(), get())
    } binds arrayOf(MetricTask::class, IConnectivityListener::class)

    single<GetAdAssetLoader> {
        GetAdAssetLoader(get())
    } bind GetAdAssetLoader::class

    single<GetWebViewCacheAssetLoader> {
        GetWebViewCacheAssetLoader(get())
    } bind GetWebViewCacheAssetLoader::class


    // ExposedFunction, one instance per HandleInvocationsFromAdViewer scope
    scope<HandleInvocationsFromAdViewer> {
        // Within a scope, each scoped function is built on its first lookup and kept until that
        // scope closes. The qualifier is the lookup key, and its last two dotted parts match the
        // two leading strings, here AdViewer and getAdContext; new entries keep that pairing. This
        // entry takes the local and remote cache sources by name.
        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.getAdContext")) {
            ExposedFunction("AdViewer", "getAdContext", get(named("local")), get(named("remote")), get())
        } bind ExposedFunction::class

        // Each DeviceInfo function takes two arguments, resolved only by parameter type.
        scoped<ExposedFunction>(named("com.unity3d.services.core.api.DeviceInfo.getConnectionType")) {
            ExposedFunction("DeviceInfo", "getConnectionType", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.DeviceInfo.getDeviceVolume")) {
            ExposedFunction("DeviceInfo", "getDeviceVolume", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.DeviceInfo.getDeviceMaxVolume")) {
            ExposedFunction("DeviceInfo", "getDeviceMaxVolume", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.DeviceInfo.getScreenHeight")) {
            ExposedFunction("DeviceInfo", "getScreenHeight", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.DeviceInfo.getScreenWidth")) {
            ExposedFunction("DeviceInfo", "getScreenWidth", get(), get())
        } bind ExposedFunction::class

        // openUrl gets the HandleOpenUrl interface, which resolves to the AndroidHandleOpenUrl
        // single.
        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.openUrl")) {
            ExposedFunction("AdViewer", "openUrl", get<HandleOpenUrl>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.sendOperativeEvent")) {
            // sendOperativeEvent asks for the bridge use case and the operative event request
            // builder by type. Both are singles, so every scope shares them.
            ExposedFunction("AdViewer", "sendOperativeEvent", get<GetWebViewBridgeUseCase>(), get(), get<GetOperativeEventRequest>(), get())
        } bind ExposedFunction::class

        // All seven Storage functions take the PUBLIC JsonStorage, and no exposed function in this
        // block is given the PRIVATE one.
        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.write")) {
            ExposedFunction("Storage", "write", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.read")) {
            ExposedFunction("Storage", "read", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.delete")) {
            ExposedFunction("Storage", "delete", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.clear")) {
            ExposedFunction("Storage", "clear", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.getKeys")) {
            ExposedFunction("Storage", "getKeys", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.get")) {
            ExposedFunction("Storage", "get", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.core.api.Storage.set")) {
            ExposedFunction("Storage", "set", get(named("PUBLIC")), get())
        } bind ExposedFunction::class

        // The privacy and session-token getters take the shared UniversalRequestDataSource, while
        // the matching setters take SendPrivacyUpdateRequest.
        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.getPrivacyFsm")) {
            ExposedFunction("AdViewer", "getPrivacyFsm", get<UniversalRequestDataSource>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.setPrivacyFsm")) {
            ExposedFunction("AdViewer", "setPrivacyFsm", get<SendPrivacyUpdateRequest>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.getPrivacyPayload")) {
            ExposedFunction("AdViewer", "getPrivacyPayload", get<UniversalRequestDataSource>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.setPrivacyPayload")) {
            ExposedFunction("AdViewer", "setPrivacyPayload", get<SendPrivacyUpdateRequest>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.getPrivacyAllowedPii")) {
            ExposedFunction("AdViewer", "getPrivacyAllowedPii", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.setPrivacyAllowedPii")) {
            ExposedFunction("AdViewer", "setPrivacyAllowedPii", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.getSessionToken")) {
            ExposedFunction("AdViewer", "getSessionToken", get<UniversalRequestDataSource>(), get())
        } bind ExposedFunction::class

        // markCampaignStateAsShown and incrementBannerImpressionCount both ask for
        // CampaignRepository, which resolves to the AndroidCampaignRepository single, so they act
        // on one shared repository.
        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.markCampaignStateAsShown")) {
            ExposedFunction("AdViewer", "markCampaignStateAsShown", get<CampaignRepository>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.refreshAdData")) {
            ExposedFunction("AdViewer", "refreshAdData", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.updateTrackingToken")) {
            ExposedFunction("AdViewer", "updateTrackingToken", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.sendPrivacyUpdateRequest")) {
            // The bound reference to invoke is evaluated when this scoped instance is built.
            // SendPrivacyUpdateRequest is therefore resolved once at that point, and that receiver
            // is kept for the whole scope rather than looked up on each call.
            ExposedFunction("AdViewer", "sendPrivacyUpdateRequest", get<SendPrivacyUpdateRequest>()::invoke, get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.sendDiagnosticEvent")) {
            // sendDiagnosticEvent pairs the bridge use case with the SendDiagnosticEvent single,
            // just as sendOperativeEvent pairs it with the operative request builder.
            ExposedFunction("AdViewer", "sendDiagnosticEvent", get<GetWebViewBridgeUseCase>(), get(), get<SendDiagnosticEvent>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.incrementBannerImpressionCount")) {
            ExposedFunction("AdViewer", "incrementBannerImpressionCount", get<CampaignRepository>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.download")) {
            // download and isFileCached take untyped arguments, resolved by parameter type.
            ExposedFunction("AdViewer", "download", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.isFileCached")) {
            ExposedFunction("AdViewer", "isFileCached", get(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.omidStartSession")) {
            // The omid functions ask for their use cases by interface. Here the
            // AndroidOmInteraction lookup resolves to AndroidOmStartSession.
            ExposedFunction("AdViewer", "omidStartSession", get<AndroidOmInteraction>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.omidFinishSession")) {
            ExposedFunction("AdViewer", "omidFinishSession", get<OmFinishSession>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.omidImpression")) {
            ExposedFunction("AdViewer", "omidImpression", get<OmImpressionOccurred>(), get())
        } bind ExposedFunction::class

        scoped<ExposedFunction>(named("com.unity3d.services.ads.api.AdViewer.omidGetData")) {
            // omidGetData asks for GetOmData, which resolves to the CommonGetOmData single built
            // from omidRepository.
            ExposedFunction("AdViewer", "omidGetData", get<GetOmData>(), get())
        } bind ExposedFunction::class
    }
}
