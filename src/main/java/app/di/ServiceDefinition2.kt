/*
 * One two-argument function class serves many object-creation routines, and caseIndex, fixed at
 * construction, picks which factory method on the shared KoinModule runs when invoke is called.
 * Each branch gets its inputs from scope through scope.a, passing a qualifier made by c8.b_2 from
 * a string where one is needed and null otherwise, then hands them to the module. The params
 * argument is never read, so only caseIndex and what scope holds shape the result.
 */
package app.di

import android.content.Context
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

// Definition bodies of KoinModule, one per caseIndex.
class ServiceDefinition2(val module: KoinModule, val caseIndex: Int) : Lambda<Any?>(2), Function2<e8.a_2, b8.a_2, Any?> {

    /**
     * The result is typed Any?, so its concrete type depends entirely on caseIndex and any cast
     * happens at the caller.
     */
    override fun invoke(scope: e8.a_2, params: b8.a_2): Any? {
        // Any caseIndex outside 0 to 28, negatives included, reaches the else branch and returns
        // defaultNativeConfiguration instead of throwing.
        return when (caseIndex) {
            // Cases 0 and 1 draw the same three inputs: the unqualified dispatchers, the handler
            // qualified "sdk" and the Job qualified "public_job"; they differ only in which module
            // method receives them.
            0 -> module.transactionCoroutineScope(
                scope.a(null, ISDKDispatchers::class, null),
                scope.a(c8.b_2("sdk"), CoroutineExceptionHandler::class, null),
                scope.a(c8.b_2("public_job"), Job::class, null)
            )
            1 -> module.getTokenCoroutineScope(
                scope.a(null, ISDKDispatchers::class, null),
                scope.a(c8.b_2("sdk"), CoroutineExceptionHandler::class, null),
                scope.a(c8.b_2("public_job"), Job::class, null)
            )
            2 -> module.publicApiJob(
                scope.a(null, DiagnosticEventRepository::class, null)
            )
            // Both migrations, here and in case 4, need only the Context.
            3 -> module.idfiDataMigration(
                scope.a(null, Context::class, null)
            )
            4 -> module.auidDataMigration(
                scope.a(null, Context::class, null)
            )
            // Takes nothing from scope, like cases 10, 21, 27, 28 and the else branch.
            5 -> module.defaultByteStringMigration()
            // Gateway uses Context plus the "io_dispatcher" dispatcher and has no second overload
            // here, as with cases 20 and 24.
            6 -> module.gatewayDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            // Cases 7 and 8 call two overloads of privacyDataStore: this one takes Context and the
            // "io_dispatcher" dispatcher, the next a W1.j qualified "privacy.pb". The same split
            // repeats for cases 9 and 11, 12 and 13, 14 and 15, 16 and 17, 18 and 19, and 22 and
            // 23.
            7 -> module.privacyDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            8 -> module.privacyDataStore(
                scope.a(c8.b_2("privacy.pb"), W1.j::class, null)
            )
            9 -> module.privacyFsmDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            10 -> module.androidContext()
            11 -> module.privacyFsmDataStore(
                scope.a(c8.b_2("privacy_fsm.pb"), W1.j::class, null)
            )
            12 -> module.nativeConfigurationDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            13 -> module.nativeConfigurationDataStore(
                scope.a(c8.b_2("native_configuration.pb"), W1.j::class, null)
            )
            // Adds two W1.e_2 inputs, qualified "unityads-installinfo" and "default-migration",
            // passed positionally in that order.
            14 -> module.idfiDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null),
                scope.a(c8.b_2("unityads-installinfo"), W1.e_2::class, null),
                scope.a(c8.b_2("default-migration"), W1.e_2::class, null)
            )
            15 -> module.idfiDataStore(
                scope.a(c8.b_2("idfi.pb"), W1.j::class, null)
            )
            // Auid and GL info each add one W1.e_2 input; the qualifier strings are used exactly
            // as written.
            16 -> module.auidDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null),
                scope.a(c8.b_2("supersonic_shared_preferen"), W1.e_2::class, null)
            )
            17 -> module.auidDataStore(
                scope.a(c8.b_2("auid.pb"), W1.j::class, null)
            )
            18 -> module.glInfoDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null),
                scope.a(c8.b_2("glinfo"), W1.e_2::class, null)
            )
            19 -> module.glInfoDataStore(
                scope.a(c8.b_2("glinfo.pb"), W1.j::class, null)
            )
            20 -> module.universalRequestDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            21 -> module.mainDispatcher()
            22 -> module.iapTransactionDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            23 -> module.iapTransactionDataStore(
                scope.a(c8.b_2("iap_transaction.pb"), W1.j::class, null)
            )
            24 -> module.webViewConfigurationDataStore(
                scope.a(null, Context::class, null),
                scope.a(c8.b_2("io_dispatcher"), CoroutineDispatcher::class, null)
            )
            // Both token-storage inputs are resolved without a qualifier.
            25 -> module.asyncTokenStorage(
                scope.a(null, InMemoryTokenStorage::class, null),
                scope.a(null, SDKMetricsSender::class, null)
            )
            26 -> module.volumeChangeMonitor(
                scope.a(null, VolumeChange::class, null)
            )
            // The public and private JSON storages are built by separate module methods with no
            // inputs.
            27 -> module.publicJsonStorage()
            28 -> module.privateJsonStorage()
            else -> module.defaultNativeConfiguration()
        }
    }
}
