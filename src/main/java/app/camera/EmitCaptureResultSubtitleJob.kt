/*
 * Emits a state with the capture-result subtitle. The constructor's message is passed as the image
 * path, which the observer loads as a file Uri into the help icon.
 */
package app.camera

import com.valviren.R
import kotlinx.coroutines.CoroutineScope

internal class EmitCaptureResultSubtitleJob(
    private val cameraSytarelViewModel: CameraSytarelViewModel,
    private val message: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        cameraSytarelViewModel.subtitleState.emit(
            CameraSytarelState(
                subTitle = R.string.camera_sytarel_camera_capture_result_subtitle,
                imagePath = message
            )
        )
    }
}
