package exam.flow

import assetdownload.DownloadCompleted
import assetdownload.DownloadEvent
import kotlinx.coroutines.channels.SendChannel

class ChannelSendCollector(private val channel: SendChannel<DownloadEvent>) {

    suspend fun collect(event: DownloadEvent) {

        // Events arriving after the channel closed are dropped rather than failing on send.
        if (!channel.isClosedForSend) {
            channel.send(event)
        }

        // The completion event ends the stream, so the channel is closed after forwarding it.
        if (event is DownloadCompleted) {
            channel.close()
        }

    }
}
