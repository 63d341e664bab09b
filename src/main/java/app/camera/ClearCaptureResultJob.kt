/*
 * Sends a camera face issue event for the view model's current session through its session
 * repository. requireNotNull throws IllegalArgumentException if the session is null.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope

internal class ClearCaptureResultJob(
    private val cameraSytarelViewModel: CameraSytarelViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        cameraSytarelViewModel.sessionRepository.pfcCameraFaceIssueEvent(
            requireNotNull(cameraSytarelViewModel.pfcDataState.session)
        )
    }
}
