/*
 * Posts the capturing flag, then emits the capture subtitle state with a null image path. The
 * observer clears the help icon when it receives that null path.
 */
package app.camera

import com.valviren.R
import kotlinx.coroutines.CoroutineScope

internal class EmitCaptureStartedJob(
    private val cameraSytarelViewModel: CameraSytarelViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        cameraSytarelViewModel.isCapturing.postValue(true)
        cameraSytarelViewModel.subtitleState.emit(
            CameraSytarelState(
                subTitle = R.string.camera_sytarel_camera_capture_subtitle,
                imagePath = null
            )
        )
    }
}
