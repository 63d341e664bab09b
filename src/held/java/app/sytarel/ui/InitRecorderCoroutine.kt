/*
 * Attaches the given surface to the camera controller's recorder.
 */
package app.sytarel.ui

import camera.support.CameraSurface

internal suspend fun TellaNoViewModel.initRecorderCoroutine(surface: CameraSurface) {
  cameraController.cameraRecorder.attachSurface(surface)
}
