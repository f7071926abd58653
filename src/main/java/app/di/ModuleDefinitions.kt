/*
 * Maps an integer index onto one of eleven factory methods of a KoinModule, so that one class can
 * serve as many (scope, parameters) -> Any functions. On each invoke, the matching branch passes
 * key values to scope.a and casts each result to the argument type it needs. It then returns
 * whatever the module method returns. Nothing is stored between calls except the module and the
 * index given at construction.
 */
package app.di

import android.content.Context

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

/** Builds one dependency of [module], chosen by [index], from the given scope. */
public class ModuleDefinitions(
    private val module: KoinModule,
    private val index: Int
) : (e8.a_2, b8.a_2) -> Any {
    /**
     * The result is typed Any, so the caller must cast it back to the type that this index
     * produces.
     */
    override fun invoke(scope: e8.a_2, parameters: b8.a_2): Any {
        // Only indices 0 to 9 are matched. Any other value, including negatives and 10 or more,
        // falls to else, so ModuleDefinitions(m, 42) calls showCoroutineScope.
        return when (index) {
            0 -> {
                // The string passed through c8.b_2 and the W1.j type go to scope.a together. The
                // cast throws ClassCastException if the result is another type, and
                // NullPointerException if it is null, because the target type is non-null.
                module.gatewayCacheDataStore(scope.a(c8.b_2("gateway_cache.pb"), W1.j::class, null) as W1.j)
            }
            1 -> {
                // Kotlin evaluates arguments left to right, so Context is requested before
                // ISDKDispatchers. Branch 3 requests the same pair in the same order.
                module.measurementService(
                    scope.a(null, Context::class, null) as Context,
                    scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                )
            }
            2 -> {
                // Branches 2, 5, 6 and 7 take nothing from scope and only return the module
                // method's result.
                module.defaultDispatcher()
            }
            3 -> {
                module.topicsService(
                    scope.a(null, Context::class, null) as Context,
                    scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers
                )
            }
            4 -> {
                // With index 4, scope.a is called five times in the order shown, once per
                // argument, before provideHttpClient runs.
                module.provideHttpClient(
                    scope.a(null, ConfigFileFromLocalStorage::class, null) as ConfigFileFromLocalStorage,
                    scope.a(null, AlternativeFlowReader::class, null) as AlternativeFlowReader,
                    scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers,
                    scope.a(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent,
                    scope.a(null, Context::class, null) as Context
                )
            }
            5 -> {
                module.ioDispatcher()
            }
            6 -> {
                module.sdkDispatchers()
            }
            7 -> {
                module.sdkMetrics()
            }
            8 -> {
                // Branches 8, 9 and else request the same three inputs: the handler under "sdk"
                // and the Job under "public_job". They differ only in which module method receives
                // them.
                module.initCoroutineScope(
                    scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers,
                    scope.a(c8.b_2("sdk"), CoroutineExceptionHandler::class, null) as CoroutineExceptionHandler,
                    scope.a(c8.b_2("public_job"), Job::class, null) as Job
                )
            }
            9 -> {
                module.loadCoroutineScope(
                    scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers,
                    scope.a(c8.b_2("sdk"), CoroutineExceptionHandler::class, null) as CoroutineExceptionHandler,
                    scope.a(c8.b_2("public_job"), Job::class, null) as Job
                )
            }
            else -> module.showCoroutineScope(
                scope.a(null, ISDKDispatchers::class, null) as ISDKDispatchers,
                scope.a(c8.b_2("sdk"), CoroutineExceptionHandler::class, null) as CoroutineExceptionHandler,
                scope.a(c8.b_2("public_job"), Job::class, null) as Job
            )
        }
    }
}
