/*
 * Suspends until the controller's state first reports a non-null availableTries, then applies the
 * stored initial value.
 */
package recording

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class RecordingStateSyncer(
    private val controller: AudioRecordingViewModel,
    private val initialValue: Int?,
) {
    suspend fun sync() {
        controller.mutableState.map { it.availableTries }.first { it != null }
        controller.applyInitialValue(initialValue)
    }
}
