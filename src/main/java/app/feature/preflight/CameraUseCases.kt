package app.feature.preflight

import androidx.camera.core.ImageCaptureException
import app.image.StreamImageHolder
import app.sytarel.warning.CaptureRequest2
import kotlinx.coroutines.flow.Flow

/**
 * What the camera screen's view model (`CameraViewModel`) asks of a camera flow: the capture requests to take, whether
 * the stream is analysed and shown, a frame to analyse, and a taken capture's outcome. Written from its implementation
 * `PaymentMethodFilter` (the pre-flight photo) and the view model's calls.
 */
interface CameraUseCases {
    val observeDataRequests: Flow<CaptureRequest2?>
    fun getIsActiveFlow(): Flow<Boolean>
    fun getIsEnabledFlow(): Flow<Boolean>
    suspend fun submitRequest(request: CaptureRequest2)
    suspend fun processImage(image: StreamImageHolder): Result<Unit>
    suspend fun releaseAudio(imageCaptureException: ImageCaptureException?, request: CaptureRequest2): Result<Unit>
}
