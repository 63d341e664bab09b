package app.flow

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.face.result.ScanState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the latest scan state, null until first set and again after stored data is cleared.
 */
internal class SytarelStateStore : StoredDataCleaner {

    private val stateFlow: MutableStateFlow<ScanState?> = MutableStateFlow(null)

    fun setState(state: ScanState) {
        stateFlow.update { old ->
            return@update state
        }
    }

    /**
     * Resets to null so readers see no state left over from the previous sitting.
     */
    override suspend fun clearStoredData(sittingEvent: SittingEvent) {
        stateFlow.emit(null)
    }
}
