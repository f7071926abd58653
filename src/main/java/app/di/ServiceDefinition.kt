/*
 * Maps thirty integer indices to constructors of SDK use cases, observers and request builders, so
 * one class can stand in for thirty two-argument factory functions. Each companion field pairs a
 * fixed index with arity 2. When a container calls invoke with a Scope and a ParametersHolder, the
 * index picks a when-branch. That branch fetches every constructor argument through scope.get,
 * some lookups carrying a StringValue qualifier, and returns the new object as Any?. Several
 * branches ask for types that other branches construct, so the scope must be able to resolve those
 * when the outer object is built.
 */
package app.di

import android.content.Context
import parameter.ParametersHolder
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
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
import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import container.Scope
import app.value.StringValue
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// Single-instance factories; the index selects which dependency is built from the scope.
class ServiceDefinition(
    arity: Int,
    @JvmField val index: Int
) : Function2<Scope, ParametersHolder, Any?>, Lambda<Any?>(arity) {
    /**
     * Indices run from 0 through 29 with no gaps or repeats. The field name only labels the
     * instance and nothing ties it to a branch, so renaming or reordering a field changes nothing
     * unless its index changes too. Every field passes arity 2, the parameter count of invoke.
     */
    companion object {
        /**
         * Index 0 selects the branch that assembles shared request data from five scope lookups.
         */
        @JvmField val universalRequestSharedDataFactory = ServiceDefinition(2, 0)
        @JvmField val cachedAssetFactory = ServiceDefinition(2, 1)
        @JvmField val commonWebViewBridgeFactory = ServiceDefinition(2, 2)
        @JvmField val initRequestPolicyFactory = ServiceDefinition(2, 3)
        @JvmField val latestWebViewConfigurationFactory = ServiceDefinition(2, 4)
        @JvmField val operativeEventRequestPolicyFactory = ServiceDefinition(2, 5)
        @JvmField val otherRequestPolicyFactory = ServiceDefinition(2, 6)
        @JvmField val privacyUpdateRequestFactory = ServiceDefinition(2, 7)
        @JvmField val androidGatewayInitializationResponseFactory = ServiceDefinition(2, 8)
        @JvmField val androidGatewayUniversalResponseFactory = ServiceDefinition(2, 9)
        /**
         * Index 10 builds the largest object here, with fifteen lookups. Among them are
         * EventObservers and TriggerInitializeListener, the classes that indices 16 and 14
         * construct.
         */
        @JvmField val initializeAndroidBoldSdkFactory = ServiceDefinition(2, 10)
        @JvmField val legacyShowUseCaseFactory = ServiceDefinition(2, 11)
        @JvmField val sendPrivacyUpdateRequestFactory = ServiceDefinition(2, 12)
        @JvmField val triggerAndroidInitializationCompletedRequestFactory = ServiceDefinition(2, 13)
        @JvmField val triggerInitializeListenerFactory = ServiceDefinition(2, 14)
        @JvmField val diagnosticEventObserverFactory = ServiceDefinition(2, 15)
        /**
         * Index 16 groups the three observer classes that indices 24, 15 and 25 build.
         */
        @JvmField val eventObserversFactory = ServiceDefinition(2, 16)
        @JvmField val androidTransactionDataFactory = ServiceDefinition(2, 17)
        @JvmField val commonTransactionRequestFactory = ServiceDefinition(2, 18)
        @JvmField val diagnosticEventBatchRequestFactory = ServiceDefinition(2, 19)
        @JvmField val diagnosticEventRequestFactory = ServiceDefinition(2, 20)
        @JvmField val operativeEventApiFactory = ServiceDefinition(2, 21)
        @JvmField val operativeEventRequestFactory = ServiceDefinition(2, 22)
        @JvmField val gatewayEventResponseFactory = ServiceDefinition(2, 23)
        @JvmField val operativeEventObserverFactory = ServiceDefinition(2, 24)
        @JvmField val transactionEventObserverFactory = ServiceDefinition(2, 25)
        @JvmField val universalRequestEventSenderFactory = ServiceDefinition(2, 26)
        @JvmField val androidOmFinishSessionFactory = ServiceDefinition(2, 27)
        @JvmField val androidOmImpressionOccurredFactory = ServiceDefinition(2, 28)
        /**
         * Index 29 has no branch of its own in invoke. It falls to else, which also catches any
         * index outside 0..28. Adding a factory therefore needs both a new field and a new branch
         * placed before else.
         */
        @JvmField val androidOmStartSessionFactory = ServiceDefinition(2, 29)
    }

    /**
     * Called with the scope to resolve from. The result is typed Any? because the branches share
     * no common type, so the caller must cast it. Each call runs a constructor and yields a new
     * object; any reuse depends on whoever keeps the returned value.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any? {
        // Kotlin evaluates constructor arguments left to right, so within a branch the scope
        // lookups run in the order written. If a lookup throws, no object is built.
        return when (this.index) {
            // Combines timestamps, session, device info, a limited session token and developer
            // consent, all looked up by type alone with no qualifier.
            0 ->
                GetAndroidUniversalRequestSharedData(
                    scope.get<GetSharedDataTimestamps>(),
                    scope.get<SessionRepository>(),
                    scope.get<DeviceInfoRepository>(),
                    scope.get<GetLimitedSessionToken>(),
                    scope.get<DeveloperConsentRepository>()
                )
            // Needs an Android Context from the scope alongside the cache repository, so the scope
            // must hold a Context binding.
            1 ->
                GetCachedAsset(
                    scope.get<CacheRepository>(),
                    scope.get<Context>()
                )
            2 ->
                GetCommonWebViewBridgeUseCase()
            // Indices 3, 5 and 6 each build a request policy from only the session repository.
            // Elsewhere, GetRequestPolicy is requested under "init_req" by indices 10 and 13 and
            // under "other_req" by indices 12 and 25; those qualifiers decide which policy
            // instance each one receives.
            3 ->
                GetInitRequestPolicy(
                    scope.get<SessionRepository>()
                )
            4 ->
                GetLatestWebViewConfiguration(
                    scope.get<WebviewConfigurationDataSource>()
                )
            5 ->
                GetOperativeEventRequestPolicy(
                    scope.get<SessionRepository>()
                )
            6 ->
                GetOtherRequestPolicy(
                    scope.get<SessionRepository>()
                )
            // Takes GetUniversalRequestForPayLoad, the same dependency the observers at indices
            // 15, 24 and 25 receive as their first argument.
            7 ->
                GetPrivacyUpdateRequest(
                    scope.get<GetUniversalRequestForPayLoad>()
                )
            // Takes the CoroutineScope bound under "init_scope" rather than an unqualified one,
            // plus a TriggerInitializationCompletedRequest. Index 13 builds the class
            // TriggerAndroidInitializationCompletedRequest, but the scope's bindings decide which
            // object answers this lookup.
            8 ->
                HandleAndroidGatewayInitializationResponse(
                    scope.get<TransactionEventManager>(),
                    scope.get<TriggerInitializationCompletedRequest>(),
                    scope.get<SessionRepository>(),
                    scope.get<CoroutineScope>(StringValue("init_scope"))
                )
            9 ->
                HandleAndroidGatewayUniversalResponse(
                    scope.get<SessionRepository>(),
                    scope.get<DeviceInfoRepository>()
                )
            // Only the dispatcher ("default_dispatcher") and the request policy ("init_req") are
            // qualified. Because it asks for EventObservers, building it also pulls in all three
            // observers if the scope constructs them on demand.
            10 ->
                InitializeAndroidBoldSDK(
                    scope.get<CoroutineDispatcher>(StringValue("default_dispatcher")),
                    scope.get<InitializeOMSDK>(),
                    scope.get<GetInitializationRequest>(),
                    scope.get<GetRequestPolicy>(StringValue("init_req")),
                    scope.get<ClearCache>(),
                    scope.get<HandleGatewayInitializationResponse>(),
                    scope.get<GatewayClient>(),
                    scope.get<SessionRepository>(),
                    scope.get<EventObservers>(),
                    scope.get<TriggerInitializeListener>(),
                    scope.get<SendDiagnosticEvent>(),
                    scope.get<DiagnosticEventRepository>(),
                    scope.get<StorageManager>(),
                    scope.get<ConfigurationReader>(),
                    scope.get<SDKPropertiesManager>()
                )
            // Uses the "main_dispatcher" dispatcher, unlike the observers, which take
            // "default_dispatcher". Its GetOperativeEventApi lookup in turn needs the
            // GetOperativeEventRequest that index 22 builds.
            11 ->
                LegacyShowUseCase(
                    scope.get<CoroutineDispatcher>(StringValue("main_dispatcher")),
                    scope.get<Show>(),
                    scope.get<AdRepository>(),
                    scope.get<SendDiagnosticEvent>(),
                    scope.get<GetOperativeEventApi>(),
                    scope.get<GetInitializationState>(),
                    scope.get<SessionRepository>()
                )
            // Chains the request built by index 7 with the "other_req" policy and the gateway
            // client.
            12 ->
                SendPrivacyUpdateRequest(
                    scope.get<GetPrivacyUpdateRequest>(),
                    scope.get<GetRequestPolicy>(StringValue("other_req")),
                    scope.get<GatewayClient>()
                )
            // Shares the gateway client and the "init_req" policy with index 10, and also reports
            // through SendDiagnosticEvent.
            13 ->
                TriggerAndroidInitializationCompletedRequest(
                    scope.get<GetInitializationCompletedRequest>(),
                    scope.get<GetRequestPolicy>(StringValue("init_req")),
                    scope.get<GatewayClient>(),
                    scope.get<SendDiagnosticEvent>()
                )
            // Depends only on the dispatcher qualified "main_dispatcher".
            14 ->
                TriggerInitializeListener(
                    scope.get<CoroutineDispatcher>(StringValue("main_dispatcher"))
                )
            // Unlike the operative and transaction observers, this one also takes the batch
            // request builder from index 19 and the diagnostic event repository.
            15 ->
                DiagnosticEventObserver(
                    scope.get<GetUniversalRequestForPayLoad>(),
                    scope.get<GetDiagnosticEventBatchRequest>(),
                    scope.get<CoroutineDispatcher>(StringValue("default_dispatcher")),
                    scope.get<DiagnosticEventRepository>(),
                    scope.get<UniversalRequestDataSource>(),
                    scope.get<BackgroundWorker>()
                )
            // Argument order is operative, diagnostic, then transaction observer. Index 10
            // receives this single grouping rather than each observer separately.
            16 ->
                EventObservers(
                    scope.get<OperativeEventObserver>(),
                    scope.get<DiagnosticEventObserver>(),
                    scope.get<TransactionEventObserver>()
                )
            // Indices 17 and 22 both depend on GetByteStringId.
            17 ->
                GetAndroidTransactionData(
                    scope.get<GetByteStringId>()
                )
            18 ->
                GetCommonTransactionRequest(
                    scope.get<DeviceInfoRepository>()
                )
            19 ->
                GetDiagnosticEventBatchRequest()
            // Uses the same GetSharedDataTimestamps dependency as index 0.
            20 ->
                GetDiagnosticEventRequest(
                    scope.get<GetSharedDataTimestamps>()
                )
            21 ->
                GetOperativeEventApi(
                    scope.get<OperativeEventRepository>(),
                    scope.get<GetOperativeEventRequest>()
                )
            22 ->
                GetOperativeEventRequest(
                    scope.get<GetByteStringId>(),
                    scope.get<DeviceInfoRepository>(),
                    scope.get<SessionRepository>(),
                    scope.get<CampaignRepository>()
                )
            // Built with no arguments. It is a different class from the HandleGatewayEventResponse
            // type that index 26 looks up, and the scope's bindings decide which object that
            // lookup returns.
            23 ->
                HandleGatewayAndroidEventResponse()
            // Takes the same lookups as index 15 minus the batch builder, with the operative
            // repository in place of the diagnostic one.
            24 ->
                OperativeEventObserver(
                    scope.get<GetUniversalRequestForPayLoad>(),
                    scope.get<CoroutineDispatcher>(StringValue("default_dispatcher")),
                    scope.get<OperativeEventRepository>(),
                    scope.get<UniversalRequestDataSource>(),
                    scope.get<BackgroundWorker>()
                )
            // Unlike the other two observers, it takes GatewayClient with the "other_req" policy
            // instead of UniversalRequestDataSource and BackgroundWorker. It also takes a
            // ByteStringDataSource qualified "iap_transaction.pb".
            25 ->
                TransactionEventObserver(
                    scope.get<GetUniversalRequestForPayLoad>(),
                    scope.get<CoroutineDispatcher>(StringValue("default_dispatcher")),
                    scope.get<TransactionEventRepository>(),
                    scope.get<GatewayClient>(),
                    scope.get<GetRequestPolicy>(StringValue("other_req")),
                    scope.get<ByteStringDataSource>(StringValue("iap_transaction.pb"))
                )
            // Pairs the gateway client with a response handler found by the
            // HandleGatewayEventResponse type.
            26 ->
                UniversalRequestEventSender(
                    scope.get<GatewayClient>(),
                    scope.get<HandleGatewayEventResponse>()
                )
            // Indices 27 and 28 and the else branch make the same two lookups, the open
            // measurement repository and the diagnostic event sender, and differ only in the class
            // they construct.
            27 ->
                AndroidOmFinishSession(
                    scope.get<OpenMeasurementRepository>(),
                    scope.get<SendDiagnosticEvent>()
                )
            28 ->
                AndroidOmImpressionOccurred(
                    scope.get<OpenMeasurementRepository>(),
                    scope.get<SendDiagnosticEvent>()
                )
            else ->
                AndroidOmStartSession(
                    scope.get<OpenMeasurementRepository>(),
                    scope.get<SendDiagnosticEvent>()
                )
        }
    }
}
