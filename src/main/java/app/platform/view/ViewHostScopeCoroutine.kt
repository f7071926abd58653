/*
 * Runs the host setup inside a coroutine scope, which suspends until any launched event collection
 * also completes.
 */
package app.platform.view

import kotlinx.coroutines.coroutineScope

private suspend fun ViewHostScopeCoroutine(
    scope: ViewOwner,
    content: ViewHostContent?,
    state: ViewHostState,
    node: ViewHostNode
) {
    coroutineScope { ViewHostCoroutine(scope = scope, content = content, state = state, node = node) }
}
