package developeroptions

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands a feature flag read by the availability coroutines to the view model: case 0 the spoken
 * test's availability, any other the writing test's. Written from those calls; no file held it.
 */
internal class ItemCollector(private val state: DeveloperOptionsViewModel2, private val case: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (case) {
            0 -> state.spokenAvailable.value = value as Boolean
            else -> state.writingEnabled.value = value as Boolean
        }
    }
}
