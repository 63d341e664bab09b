/*
 * Brings the camera to a ready recorder, attaches the given surface, then signals the link; the
 * surface is attached only after awaitRecorderReady returns.
 */
package app.sytarel.ui

import app.recording.CameraReady
import camera.support.CameraSurface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

internal suspend fun TellaNoViewModel.awaitRecorderCoroutine(surface: CameraSurface) {
  try {
    if (cameraController.recordingState.value !is CameraReady) {
      prepareCamera()
    }
    cameraController.awaitRecorderReady()

    // Attach the surface on the main thread, even if this coroutine gets cancelled
    withContext(NonCancellable + Dispatchers.Main) { initRecorderCoroutine(surface)
    }
    onRecorderLinked()
  } catch (e: TimeoutCancellationException) {
    errorReporter.report(Throwable("Timeout while waiting for recorder to initialise", e))
  }
}
