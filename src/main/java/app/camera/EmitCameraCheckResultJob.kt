/*
 * Marks the camera active and capturing, then suspends until the result fetcher answers. It emits
 * PASSIVE when the answer is true and ACTIVE otherwise.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope

internal class EmitCameraCheckResultJob(
    private val cameraSytarelViewModel: CameraSytarelViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        cameraSytarelViewModel.isCameraActive.postValue(true)
        cameraSytarelViewModel.isCapturing.postValue(true)

        // A failed result is read as false, so errors also lead to the ACTIVE event.
        val isCameraActive = cameraSytarelViewModel.flowResultFetcher.awaitResult().getOrElse { false }
        if (isCameraActive) {
            cameraSytarelViewModel.captureEvents.emit(SytarelMode.PASSIVE)
        } else {
            cameraSytarelViewModel.captureEvents.emit(SytarelMode.ACTIVE)
        }
    }
}
