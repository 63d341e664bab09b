/*
 * Adapts a plain Flow into a StateFlow. The current value is read from the provider on each access
 * instead of being stored. Collection forwards only values that differ from the one before, then
 * keeps the collector busy until its job is cancelled.
 */
package app.flow4

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ComputedStateFlow<T>(
    private val flow: Flow<T>,
    private val valueProvider : () -> T
) : StateFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val job = currentCoroutineContext().get(Job)
        flow.distinctUntilChanged().collect(collector)
        // A state flow never completes: spin until the collecting job is cancelled.
        while (true) {
            job?.ensureActive()
        }
    }

    /**
     * Holds exactly one element, the provider's current value, computed fresh on each read.
     */
    override val replayCache: List<T>
        get() = listOf(value)
    override val value: T
        get() = valueProvider()
}
