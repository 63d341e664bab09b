/*
 * Holds a nullable StepType in a state flow that setState replaces and clearStoredData resets to
 * null. Both always report success.
 */
package app.flow

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.step.StepType as ScanState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SytarelStateStore : StoredDataCleaner {

    val stateFlow: MutableStateFlow<ScanState?> = MutableStateFlow(null)

    fun setState(state: ScanState?): Result<Unit> {
        // The old value is ignored, so this acts as a plain assignment.
        stateFlow.update { old ->
            return@update state
        }
        return Result.success(Unit)
    }

    override suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit> {
        stateFlow.emit(null)
        return Result.success(Unit)
    }
}
