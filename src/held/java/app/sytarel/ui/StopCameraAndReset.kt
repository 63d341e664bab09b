/*
 * Stops the camera, resets the controller state to idle and detaches the recorder callback, then
 * emits CameraStoppedSignal once that teardown is done.
 */
package app.sytarel.ui

import app.recording.IdleRecordingState
import kotlinx.coroutines.flow.update

internal suspend fun stopCameraAndReset(viewModel: TellaNoViewModel) {
    val cameraController = viewModel.cameraController

    cameraController.cameraRecorder.stopCamera()
    cameraController.stateFlow.update {
        IdleRecordingState
    }
    cameraController.cameraRecorder.setCallback(null)
    
    viewModel.eventFlow.emit(CameraStoppedSignal)
}
