/*
 * Builds a host and a layout over the owner's view, may launch event collection in the receiving
 * scope, lets the content configure the layout, then installs it.
 */
package app.platform.view

import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.ViewHostCoroutine(
    scope: ViewOwner,
    content: ViewHostContent?,
    state: ViewHostState,
    node: ViewHostNode
) {
    val host = ViewHost(scope.view)
    val layout = ViewHostLayout(scope.view, LocalToScreenReference(node), host)
    if (FeatureFlags.eventCollectionEnabled) {
        launch {
            FlowCollectorJob(scope = state, host = host)
        }
    }
    content?.invoke(layout)
    state.layout = layout
    try {
        scope.setContent(layout)
    } catch (cause: Throwable) {
        // If setContent throws, the state keeps no layout and the error is rethrown.
        state.layout = null
        throw cause
    }
}
