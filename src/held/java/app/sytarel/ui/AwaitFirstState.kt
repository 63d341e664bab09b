/*
 * Suspends until the camera controller's state flow emits, then returns that state's name.
 */
package app.sytarel.ui

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private suspend fun TellaNoViewModel.awaitFirstState() = cameraController.stateFlow
    .map { state -> state.name }
    .first()
