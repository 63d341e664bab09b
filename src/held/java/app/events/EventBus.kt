package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {

    // No replay; up to 16 buffered events, the oldest dropped on overflow.
    val flow = MutableSharedFlow<FirstEventMarker>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Suspending emit; with the drop-oldest buffer it does not wait on slow collectors.
     */
    suspend fun emit(event: FirstEventMarker) = flow.emit(event)
    /**
     * The result of tryEmit is ignored; with drop-oldest overflow the event is accepted, and with
     * no collectors it is simply lost.
     */
    fun post(event: FirstEventMarker) { flow.tryEmit(event) }
}
