/*
 * Logs "Started" on the display when run as a flow's start block, emitting nothing.
 */
package app.sytarel.flow

import kotlinx.coroutines.flow.FlowCollector

class DisplayStartLogger(private val display: PhotoResourceSource) : suspend FlowCollector<Any?>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        display.logMessage("Started")
    }

}
