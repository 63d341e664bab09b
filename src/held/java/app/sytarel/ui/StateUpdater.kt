package app.sytarel.ui

import kotlinx.coroutines.flow.MutableStateFlow

// Replaces the state with a scanning attempt, retrying while the state changes concurrently.
private suspend fun TellaNoViewModel.updateScanState(state: MutableStateFlow<ScanState>) {
    while (true) {
        val oldValue = state.value
        val progress = tracker.state.value.progress
        val timeout = sensorTimeoutSeconds()
        val newValue = ScanningAttemptState(progress, timeout)
        // compareAndSet fails when another writer changed the state after it was read, so the loop
        // rebuilds the attempt from fresh progress and timeout.
        if (state.compareAndSet(oldValue, newValue)) {
            break
        }
    }
}
