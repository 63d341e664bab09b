/*
 * Sends a face capture event for the view model's current session through its session repository.
 * requireNotNull throws if the session is missing.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope

internal class LoadCaptureResultJob(
    private val cameraSytarelViewModel: CameraSytarelViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        cameraSytarelViewModel.sessionRepository.pfcCameraFaceCaptureEvent(
            requireNotNull(cameraSytarelViewModel.pfcDataState.session)
        )
    }
}
