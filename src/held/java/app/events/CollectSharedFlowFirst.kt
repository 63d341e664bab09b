package app.events

import app.state.StateHolder

/**
 * Collects the events of [eventBus] into a fresh [EventCollector] that writes to [sink] (collector variant 0).
 */
class CollectSharedFlowFirst(
    private val eventBus: EventBus,
    private val sink: StateHolder,
) {

    /** Suspends while collecting the bus's flow into a new collector for [sink]. */
    suspend fun collect() {
        // Each call builds a new collector with an empty list, so nothing collected here is shared
        // with the other variants.
        eventBus.flow.collect(EventCollector(arrayListOf(), sink, 0))
    }
}
