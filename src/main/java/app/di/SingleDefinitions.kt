/*
 * Maps an integer index to one of thirty ways of building an SDK object, so each entry can be
 * passed as a (scope, parameters) -> Any function. Indices 0 to 11 call top-level functions from
 * the exposure package with values obtained through scope.a. Indices 12 to 28 call constructors,
 * and every other index builds an AndroidStorageManager. The companion object gives each index
 * from 0 to 29 a named, pre-built instance. An instance holds only its index, so one instance can
 * be invoked any number of times, and each call runs its branch again.
 */
package app.di

import android.content.Context

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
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
import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.exposure.getDeviceMaxVolume
import com.unity3d.ads.core.domain.exposure.getDeviceVolume
import com.unity3d.ads.core.domain.exposure.getScreenHeight
import com.unity3d.ads.core.domain.exposure.getScreenWidth
import com.unity3d.ads.core.domain.exposure.isFileCached
import com.unity3d.ads.core.domain.exposure.omFinishSession
import com.unity3d.ads.core.domain.exposure.omGetData
import com.unity3d.ads.core.domain.exposure.omImpression
import com.unity3d.ads.core.domain.exposure.omStartSession
import com.unity3d.ads.core.domain.exposure.openUrl
import com.unity3d.ads.core.domain.exposure.sendOperativeEvent
import com.unity3d.ads.core.domain.exposure.writeStorage
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.HttpClient

/** Builds one scoped or single dependency, chosen by [index], from the given scope. */
public class SingleDefinitions(private val index: Int) : (e8.a_2, b8.a_2) -> Any {
    /**
     * The result is typed Any, so the caller must cast it to the type its index yields, for
     * example AlternativeFlowReader for index 12.
     */
    override fun invoke(scope: e8.a_2, parameters: b8.a_2): Any {
        // Indices 0 to 28 are matched explicitly. Anything else, negative or above 28, reaches
        // else, so index 29 and index 500 both return a new AndroidStorageManager.
        return when (index) {
            0 -> {
                // Branches 0 to 11 hand their inputs to imported top-level functions and return
                // whatever those return. Each cast on a scope.a result throws ClassCastException
                // on a wrong type and NullPointerException on null.
                isFileCached(scope.a(null, GetIsFileCache::class, null) as GetIsFileCache)
            }
            1 -> {
                // Branches 1, 2, 3 and 10 also request an AdObject. Because Kotlin evaluates
                // arguments left to right, it is requested after the first argument.
                omStartSession(
                    scope.a(null, AndroidOmStartSession::class, null) as AndroidOmStartSession,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            2 -> {
                omFinishSession(
                    scope.a(null, OmFinishSession::class, null) as OmFinishSession,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            3 -> {
                omImpression(
                    scope.a(null, OmImpressionOccurred::class, null) as OmImpressionOccurred,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            4 -> {
                omGetData(scope.a(null, GetOmData::class, null) as GetOmData)
            }
            5 -> {
                // Branches 5 to 8 all take only a DeviceInfoRepository and differ just in which
                // exposure function receives it.
                getDeviceVolume(scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository)
            }
            6 -> {
                getDeviceMaxVolume(scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository)
            }
            7 -> {
                getScreenHeight(scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository)
            }
            8 -> {
                getScreenWidth(scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository)
            }
            9 -> {
                openUrl(scope.a(null, HandleOpenUrl::class, null) as HandleOpenUrl)
            }
            10 -> {
                sendOperativeEvent(
                    scope.a(null, GetOperativeEventApi::class, null) as GetOperativeEventApi,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            11 -> {
                // Index 11 reads nothing from scope and calls writeStorage with no arguments.
                writeStorage()
            }
            12 -> {
                // From index 12 on, each branch calls a constructor, so two invokes of the same
                // entry produce two separate objects in this code.
                AlternativeFlowReader(
                    scope.a(null, ConfigurationReader::class, null) as ConfigurationReader,
                    scope.a(null, SessionRepository::class, null) as SessionRepository
                )
            }
            13 -> {
                // The string passed through c8.b_2 is part of the request for JsonStorage.
                // Branches 13, 15 and 20 use "PUBLIC" while branch 17 uses "PRIVATE", so editing a
                // string changes what that constructor is given.
                GameServerIdReader(scope.a(c8.b_2("PUBLIC"), JsonStorage::class, null) as JsonStorage)
            }
            14 -> {
                // Branches 14, 18, 19, 27, 28 and else take no inputs from scope.
                AndroidAnalyticsDataSource()
            }
            15 -> {
                // Each of the two inputs is requested with its own string:
                // "dev_consent_privacy_rules" for the FlattenerRulesUseCase and "PUBLIC" for the
                // JsonStorage.
                AndroidDeveloperConsentDataSource(
                    scope.a(c8.b_2("dev_consent_privacy_rules"), FlattenerRulesUseCase::class, null) as FlattenerRulesUseCase,
                    scope.a(c8.b_2("PUBLIC"), JsonStorage::class, null) as JsonStorage
                )
            }
            16 -> {
                AndroidDynamicDeviceInfoDataSource(
                    scope.a(null, Context::class, null) as Context,
                    scope.a(null, LifecycleDataSource::class, null) as LifecycleDataSource
                )
            }
            17 -> {
                // This branch requests the same two types as branch 15, but with
                // "legacy_privacy_rules" and "PRIVATE" in place of that branch's strings.
                AndroidLegacyUserConsentDataSource(
                    scope.a(c8.b_2("legacy_privacy_rules"), FlattenerRulesUseCase::class, null) as FlattenerRulesUseCase,
                    scope.a(c8.b_2("PRIVATE"), JsonStorage::class, null) as JsonStorage
                )
            }
            18 -> {
                AndroidLifecycleDataSource()
            }
            19 -> {
                AndroidLocalCacheDataSource()
            }
            20 -> {
                // Like branches 13 and 15, this branch asks for JsonStorage with "PUBLIC".
                AndroidMediationDataSource(scope.a(c8.b_2("PUBLIC"), JsonStorage::class, null) as JsonStorage)
            }
            21 -> {
                AndroidPrivacyDeviceInfoDataSource(scope.a(null, Context::class, null) as Context)
            }
            22 -> {
                // HttpClient is requested with no string, as are Context in branches 16, 21 and 23
                // and the other unnamed requests here.
                AndroidRemoteCacheDataSource(scope.a(null, HttpClient::class, null) as HttpClient)
            }
            23 -> {
                // Three arguments share the type ByteStringDataSource and differ only by their
                // string ("idfi.pb", "auid.pb", "glinfo.pb"). Their positions must follow the
                // constructor's parameter order, because swapping two of these lines still
                // compiles but hands each parameter the other's value.
                AndroidStaticDeviceInfoDataSource(
                    scope.a(null, Context::class, null) as Context,
                    scope.a(c8.b_2("idfi.pb"), ByteStringDataSource::class, null) as ByteStringDataSource,
                    scope.a(c8.b_2("auid.pb"), ByteStringDataSource::class, null) as ByteStringDataSource,
                    scope.a(c8.b_2("glinfo.pb"), ByteStringDataSource::class, null) as ByteStringDataSource,
                    scope.a(null, AnalyticsDataSource::class, null) as AnalyticsDataSource
                )
            }
            24 -> {
                // This branch needs only a GetOpenGLRendererInfo and wraps it in the migration
                // object.
                FetchGLInfoDataMigration(scope.a(null, GetOpenGLRendererInfo::class, null) as GetOpenGLRendererInfo)
            }
            25 -> {
                // Branches 25 and 26, like branch 0 of ModuleDefinitions, request a W1.j, each
                // with its own string: "universal_request.pb" here and "webview_config.pb" in the
                // next branch.
                UniversalRequestDataSource(scope.a(c8.b_2("universal_request.pb"), W1.j::class, null) as W1.j)
            }
            26 -> {
                WebviewConfigurationDataSource(scope.a(c8.b_2("webview_config.pb"), W1.j::class, null) as W1.j)
            }
            27 -> {
                // Branches 27 and 28 build their managers with no arguments, the same as the else
                // branch below.
                AndroidOmidManager()
            }
            28 -> {
                AndroidSDKPropertiesManager()
            }
            else -> AndroidStorageManager()
        }
    }

    /**
     * Thirty named instances cover indices 0 to 29. Each is created once, when the companion
     * object is initialized, and then reused by every caller that reads it.
     */
    public companion object {
        /**
         * Each name matches the branch its index selects. For example, isFileCached is index 0,
         * which calls the top-level isFileCached.
         */
        public val isFileCached: SingleDefinitions =
            SingleDefinitions(0)

        public val omStartSession: SingleDefinitions =
            SingleDefinitions(1)

        public val omFinishSession: SingleDefinitions =
            SingleDefinitions(2)

        public val omImpression: SingleDefinitions =
            SingleDefinitions(3)

        public val omGetData: SingleDefinitions =
            SingleDefinitions(4)

        public val deviceVolume: SingleDefinitions =
            SingleDefinitions(5)

        public val deviceMaxVolume: SingleDefinitions =
            SingleDefinitions(6)

        public val screenHeight: SingleDefinitions =
            SingleDefinitions(7)

        public val screenWidth: SingleDefinitions =
            SingleDefinitions(8)

        public val openUrl: SingleDefinitions =
            SingleDefinitions(9)

        public val sendOperativeEvent: SingleDefinitions =
            SingleDefinitions(10)

        public val writeStorage: SingleDefinitions =
            SingleDefinitions(11)

        /**
         * Index 12 is the first constructor branch. It builds an AlternativeFlowReader from a
         * ConfigurationReader and a SessionRepository.
         */
        public val alternativeFlowReader: SingleDefinitions =
            SingleDefinitions(12)

        public val gameServerIdReader: SingleDefinitions =
            SingleDefinitions(13)

        public val androidAnalyticsDataSource: SingleDefinitions =
            SingleDefinitions(14)

        public val androidDeveloperConsentDataSource: SingleDefinitions =
            SingleDefinitions(15)

        public val androidDynamicDeviceInfoDataSource: SingleDefinitions =
            SingleDefinitions(16)

        public val androidLegacyUserConsentDataSource: SingleDefinitions =
            SingleDefinitions(17)

        public val androidLifecycleDataSource: SingleDefinitions =
            SingleDefinitions(18)

        public val androidLocalCacheDataSource: SingleDefinitions =
            SingleDefinitions(19)

        public val androidMediationDataSource: SingleDefinitions =
            SingleDefinitions(20)

        public val androidPrivacyDeviceInfoDataSource: SingleDefinitions =
            SingleDefinitions(21)

        public val androidRemoteCacheDataSource: SingleDefinitions =
            SingleDefinitions(22)

        /**
         * Index 23 requests five inputs, more than any other branch in this class.
         */
        public val androidStaticDeviceInfoDataSource: SingleDefinitions =
            SingleDefinitions(23)

        public val fetchGLInfoDataMigration: SingleDefinitions =
            SingleDefinitions(24)

        public val universalRequestDataSource: SingleDefinitions =
            SingleDefinitions(25)

        public val webviewConfigurationDataSource: SingleDefinitions =
            SingleDefinitions(26)

        public val androidOmidManager: SingleDefinitions =
            SingleDefinitions(27)

        public val androidSDKPropertiesManager: SingleDefinitions =
            SingleDefinitions(28)

        /**
         * Index 29 has no case of its own. It reaches else, as any index outside 0 to 28 would,
         * and returns an AndroidStorageManager.
         */
        public val androidStorageManager: SingleDefinitions =
            SingleDefinitions(29)
    }
}
