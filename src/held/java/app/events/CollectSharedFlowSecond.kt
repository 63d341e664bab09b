package app.events

import app.state.StateHolder

/**
 * Collects the events of [eventBus] into a fresh [EventCollector] that writes to [sink] (collector variant 1).
 */
class CollectSharedFlowSecond(
    private val eventBus: EventBus,
    private val sink: StateHolder,
) {

    /** Suspends while collecting the bus's flow into a new collector for [sink]. */
    suspend fun collect() {
        // Same as the first variant but passes 1, so this collector takes the variant-1 path while
        // writing to the same kind of sink.
        eventBus.flow.collect(EventCollector(arrayListOf(), sink, 1))
    }
}
