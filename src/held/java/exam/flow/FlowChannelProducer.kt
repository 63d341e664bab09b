/*
 * Forwards each download event from a flow into a producer's channel, which the delegate closes
 * after a completion event.
 */
package exam.flow

import assetdownload.DownloadEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FlowChannelProducer(private val source: Flow<DownloadEvent>) {

    suspend fun produce(scope: ProducerScope<DownloadEvent>) {

        val delegate = ChannelSendCollector(scope)

        source
            .onEach { delegate.collect(it) }
            .launchIn(scope)

        // Suspends until the channel closes, keeping the launched forwarding job running.
        scope.awaitClose()
    }
}
