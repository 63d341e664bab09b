package app.events

import app.state.StateHolder

/**
 * Collects the events of [eventBus] into a fresh [EventCollector] that writes to [sink] (collector variant 2).
 */
class CollectSharedFlowThird(
    private val eventBus: EventBus,
    private val sink: StateHolder,
) {

    /** Suspends while collecting the bus's flow into a new collector for [sink]. */
    suspend fun collect() {
        // Variant 2 of the same setup; the collect call suspends until the collecting coroutine is
        // cancelled.
        eventBus.flow.collect(EventCollector(arrayListOf(), sink, 2))
    }
}
