/*
 * After one frame, collects the state's event flow, if present, into a collector for the host.
 */
package app.platform.view

import androidx.compose.runtime.withFrameMillis

internal suspend fun FlowCollectorJob(
    scope: ViewHostState,
    host: ViewHost
) {
    withFrameMillis(EMPTY_FRAME_CONSUMER)
    val flow = scope.eventFlow() ?: return
    flow.collect(ViewHostCollector(host))
}
