/*
 * Forwards every event from the fragment's eventFlow to its handleEvent, suspending the caller
 * while the flow emits.
 */
package lordevia

import com.valviren.features.talvenex.lordevia.LordeViaFragment
import kotlinx.coroutines.CoroutineScope

private class RecordingStateCollector(private val fragment: LordeViaFragment) {
    suspend fun collect(scope: CoroutineScope) {
        fragment.eventFlow.collect { event ->
            fragment.handleEvent(event)
        }
    }
}
