/*
 * Supplies thirty factory functions for a dependency container: each companion field is one shared
 * instance of this class tagged with a kind number, and invoking it with a scope constructs one
 * object, such as an Open Measurement use case, an SDK initialization state, a store helper or an
 * ad player component. Every argument is looked up from the passed scope by class. Coroutine
 * dispatchers and the request policy are also looked up by a StringValue qualifier, and each
 * result is cast to the constructor's parameter type. Because lookups happen inside invoke, the
 * scope must be able to supply every requested type at the moment a factory runs. Several
 * branches, such as the SDK initializer and its states, request types that other kinds here
 * construct.
 */
package app.di

import android.content.Context
import parameter.ParametersHolder
import scope.Scope
import app.value.StringValue
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.InitializeOMAndroidSDK
import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.device.VolumeChangeContentObserver
import com.unity3d.services.core.domain.ISDKDispatchers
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
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreEventListenerFactory
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Extends Lambda with the given arity and implements Function2, so an instance can be passed
 * wherever a two-argument function from scope and parameters to an object is expected; every
 * companion instance passes arity 2 to match. kind selects the branch in invoke and is fixed at
 * construction.
 */
class ServiceDefinition3(arity: Int, val kind: Int) : Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any> {
    companion object {
        /**
         * Each field pairs a name with a distinct kind from 0 to 29 in declaration order, and the
         * name matches the class invoke builds for that kind, so renumbering a field or a branch
         * without the other makes the field build a different object. JvmField exposes each one to
         * Java as a static field without a getter.
         */
        @JvmField val getOmData = ServiceDefinition3(2, 0)
        @JvmField val isOmActivated = ServiceDefinition3(2, 1)
        @JvmField val initializeOmAndroidSdk = ServiceDefinition3(2, 2)
        @JvmField val developerConsentFlattenerRules = ServiceDefinition3(2, 3)
        @JvmField val legacyUserConsentFlattenerRules = ServiceDefinition3(2, 4)
        @JvmField val backgroundWorker = ServiceDefinition3(2, 5)
        @JvmField val diagnosticEventRequestWorkModifier = ServiceDefinition3(2, 6)
        @JvmField val commonGatewayClient = ServiceDefinition3(2, 7)
        @JvmField val sdkErrorHandler = ServiceDefinition3(2, 8)
        @JvmField val inMemoryTokenStorage = ServiceDefinition3(2, 9)
        @JvmField val volumeChangeContentObserver = ServiceDefinition3(2, 10)
        @JvmField val configFileFromLocalStorage = ServiceDefinition3(2, 11)
        /**
         * Kind 12 builds the initializer that takes the local config loader and all seven state
         * objects listed after it.
         */
        @JvmField val initializeSdk = ServiceDefinition3(2, 12)
        @JvmField val initializeStateComplete = ServiceDefinition3(2, 13)
        @JvmField val initializeStateConfig = ServiceDefinition3(2, 14)
        @JvmField val initializeStateConfigWithLoader = ServiceDefinition3(2, 15)
        @JvmField val initializeStateCreate = ServiceDefinition3(2, 16)
        @JvmField val initializeStateError = ServiceDefinition3(2, 17)
        @JvmField val initializeStateLoadCache = ServiceDefinition3(2, 18)
        @JvmField val initializeStateLoadWeb = ServiceDefinition3(2, 19)
        @JvmField val initializeStateReset = ServiceDefinition3(2, 20)
        @JvmField val storeMonitor = ServiceDefinition3(2, 21)
        @JvmField val storeWebViewEventSender = ServiceDefinition3(2, 22)
        @JvmField val gatewayStoreExceptionHandler = ServiceDefinition3(2, 23)
        @JvmField val storeEventListenerFactory = ServiceDefinition3(2, 24)
        @JvmField val configurationReader = ServiceDefinition3(2, 25)
        @JvmField val adPlayerScope = ServiceDefinition3(2, 26)
        @JvmField val androidWebViewClient = ServiceDefinition3(2, 27)
        @JvmField val androidGetWebViewContainerUseCase = ServiceDefinition3(2, 28)
        /**
         * Kind 29 has no explicit branch in invoke; it reaches the else branch, which builds
         * AndroidLoad.
         */
        @JvmField val androidLoad = ServiceDefinition3(2, 29)
    }

    // Builds the dependency selected by kind, resolving its arguments from the scope.
    override fun invoke(module: Scope, viewModelParam: ParametersHolder): Any {
        // Any kind outside 0 to 28, including 29, falls to the else branch and builds AndroidLoad,
        // which takes the dispatcher qualified default_dispatcher and the GetRequestPolicy
        // qualified ad_req. Each module.get call passes the qualifier first (null when none), then
        // the requested class, then null parameters; the cast with as throws ClassCastException if
        // the scope returns an object of another type.
        return when (this.kind) {
            // Kinds 0 and 1 each take only the OpenMeasurementRepository resolved from the scope
            // at invoke time.
            0 -> CommonGetOmData(module.get(null, OpenMeasurementRepository::class, null) as OpenMeasurementRepository)
            1 -> CommonIsOMActivated(module.get(null, OpenMeasurementRepository::class, null) as OpenMeasurementRepository)
            2 -> InitializeOMAndroidSDK(module.get(null, Context::class, null) as Context, module.get(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent, module.get(null, SessionRepository::class, null) as SessionRepository, module.get(null, OpenMeasurementRepository::class, null) as OpenMeasurementRepository)
            // The two consent rule use cases take no arguments, so these branches never touch the
            // scope.
            3 -> DeveloperConsentFlattenerRulesUseCase()
            4 -> LegacyUserConsentFlattenerRulesUseCase()
            5 -> BackgroundWorker(module.get(null, Context::class, null) as Context)
            6 -> DiagnosticEventRequestWorkModifier(module.get(null, SessionRepository::class, null) as SessionRepository, module.get(null, LifecycleDataSource::class, null) as LifecycleDataSource)
            7 -> CommonGatewayClient(module.get(null, HttpClient::class, null) as HttpClient, module.get(null, HandleGatewayUniversalResponse::class, null) as HandleGatewayUniversalResponse, module.get(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent, module.get(null, SessionRepository::class, null) as SessionRepository)
            // The dispatcher is requested under the io_dispatcher qualifier, a different entry
            // from the default_dispatcher and main_dispatcher lookups used by the ad player
            // branches.
            8 -> SDKErrorHandler(module.get(StringValue("io_dispatcher"), CoroutineDispatcher::class, null) as CoroutineDispatcher, module.get(null, AlternativeFlowReader::class, null) as AlternativeFlowReader, module.get(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent, module.get(null, SDKMetricsSender::class, null) as SDKMetricsSender)
            // Token storage, volume observer, store event sender, store exception handler and
            // configuration reader branches call constructors with no arguments, so each invoke
            // returns a new object; whether the container reuses it depends on how the factory is
            // registered.
            9 -> InMemoryTokenStorage()
            10 -> VolumeChangeContentObserver()
            11 -> ConfigFileFromLocalStorage(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers)
            // Worked example: invoking initializeSdk resolves ISDKDispatchers, then
            // ConfigFileFromLocalStorage (kind 11), then the states in the order reset, error,
            // config, create, load cache, load web, complete, matching the constructor's parameter
            // order; these are the types kinds 20, 17, 14, 16, 18, 19 and 13 construct.
            12 -> InitializeSDK(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers, module.get(null, ConfigFileFromLocalStorage::class, null) as ConfigFileFromLocalStorage, module.get(null, InitializeStateReset::class, null) as InitializeStateReset, module.get(null, InitializeStateError::class, null) as InitializeStateError, module.get(null, InitializeStateConfig::class, null) as InitializeStateConfig, module.get(null, InitializeStateCreate::class, null) as InitializeStateCreate, module.get(null, InitializeStateLoadCache::class, null) as InitializeStateLoadCache, module.get(null, InitializeStateLoadWeb::class, null) as InitializeStateLoadWeb, module.get(null, InitializeStateComplete::class, null) as InitializeStateComplete)
            13 -> InitializeStateComplete(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers)
            // The config state receives the config-with-loader state by its concrete class, the
            // type kind 15 constructs, so that type must be resolvable before this branch can
            // return.
            14 -> InitializeStateConfig(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers, module.get(null, InitializeStateConfigWithLoader::class, null) as InitializeStateConfigWithLoader)
            // InitializeStateNetworkError is not constructed by any branch of this class, yet both
            // this state and the load-web state request it.
            15 -> InitializeStateConfigWithLoader(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers, module.get(null, InitializeStateNetworkError::class, null) as InitializeStateNetworkError, module.get(null, TokenStorage::class, null) as TokenStorage, module.get(null, SDKMetricsSender::class, null) as SDKMetricsSender)
            16 -> InitializeStateCreate(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers)
            17 -> InitializeStateError(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers)
            18 -> InitializeStateLoadCache(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers)
            // Load-web also takes the HttpClient, the same type the gateway client branch
            // requests.
            19 -> InitializeStateLoadWeb(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers, module.get(null, InitializeStateNetworkError::class, null) as InitializeStateNetworkError, module.get(null, HttpClient::class, null) as HttpClient)
            20 -> InitializeStateReset(module.get(null, ISDKDispatchers::class, null) as ISDKDispatchers)
            // StoreMonitor asks for the StoreExceptionHandler type rather than
            // GatewayStoreExceptionHandler; which object it receives depends on what the scope
            // returns for that type.
            21 -> StoreMonitor(module.get(null, StoreExceptionHandler::class, null) as StoreExceptionHandler)
            22 -> StoreWebViewEventSender()
            23 -> GatewayStoreExceptionHandler()
            // The listener factory requests StoreWebViewEventSender by its concrete class, the
            // class kind 22 constructs.
            24 -> StoreEventListenerFactory(module.get(null, StoreWebViewEventSender::class, null) as StoreWebViewEventSender)
            25 -> ConfigurationReader()
            // The ad player scope runs on the dispatcher qualified default_dispatcher, the same
            // qualifier AndroidLoad uses.
            26 -> AdPlayerScope(module.get(StringValue("default_dispatcher"), CoroutineDispatcher::class, null) as CoroutineDispatcher)
            27 -> AndroidWebViewClient(module.get(null, GetWebViewCacheAssetLoader::class, null) as GetWebViewCacheAssetLoader, module.get(null, GetAdAssetLoader::class, null) as GetAdAssetLoader, module.get(null, GetCachedAsset::class, null) as GetCachedAsset)
            // Both dispatchers share one type and differ only by qualifier, so their order must
            // match the constructor: main_dispatcher first, then default_dispatcher; swapping them
            // still compiles but hands each parameter the other dispatcher. The web view client is
            // requested as AndroidWebViewClient, the class kind 27 builds from the two asset
            // loaders and the cached asset lookup.
            28 -> AndroidGetWebViewContainerUseCase(module.get(null, Context::class, null) as Context, module.get(null, AndroidWebViewClient::class, null) as AndroidWebViewClient, module.get(null, SendWebViewClientErrorDiagnostics::class, null) as SendWebViewClientErrorDiagnostics, module.get(StringValue("main_dispatcher"), CoroutineDispatcher::class, null) as CoroutineDispatcher, module.get(StringValue("default_dispatcher"), CoroutineDispatcher::class, null) as CoroutineDispatcher)
            else -> AndroidLoad(module.get(StringValue("default_dispatcher"), CoroutineDispatcher::class, null) as CoroutineDispatcher, module.get(null, GetAdRequest::class, null) as GetAdRequest, module.get(null, GetAdPlayerConfigRequest::class, null) as GetAdPlayerConfigRequest, module.get(StringValue("ad_req"), GetRequestPolicy::class, null) as GetRequestPolicy, module.get(null, HandleGatewayAdResponse::class, null) as HandleGatewayAdResponse, module.get(null, SessionRepository::class, null) as SessionRepository, module.get(null, GatewayClient::class, null) as GatewayClient, module.get(null, AdRepository::class, null) as AdRepository)
        }
    }
}
