/*
 * Logs the item index before a resource is requested; it emits nothing, so the flow's values are
 * unchanged.
 */
package app.sytarel.flow

import kotlinx.coroutines.flow.FlowCollector

class RequestResourceLogger(private val index: Int, private val monitor: CaptureMonitor) : suspend FlowCollector<Any?>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        monitor.logMessage("Requesting createResource (index=$index)... ")
    }
}
