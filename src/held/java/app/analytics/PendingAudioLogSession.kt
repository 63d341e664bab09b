package app.analytics

import audiolog.AudioLogData
import ns.o_2

/**
 * A pending audio log session: the gathered data together with the time detection started.
 */
@ConsistentCopyVisibility
internal data class PendingAudioLogSession internal constructor(
    val data: AudioLogData,
    val detectionStartTimestamp: o_2
)
