/*
 * Implements CameraUseCases by forwarding work to a CaptureStoreWrapper and a FlowRouter. Data
 * requests come from the wrapper's target read as a FileStore. Submitting a request first has the
 * router load a scaled JPEG from the request's path, then passes the request to the wrapper.
 */
package app.capture

import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import app.analytics.AnalyticsTracker
import app.capture2.FlowRouter
import app.feature.preflight.CameraUseCases
import app.image.StreamImageHolder
import app.image.options.CompressOptions
import app.image.options.SaveAction
import app.sytarel.warning.CaptureRequest2
import app.sytarel.warning.toTestTakerDataRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import storage.FileStore

internal class PaymentMethodFilter(
    private val wrapper: CaptureStoreWrapper,
    private val flowRouter: FlowRouter,
    analyticsTracker: AnalyticsTracker,
) : CameraUseCases {
    /**
     * Null entries stay null; every other entry is converted with toTestTakerDataRequest.
     */
    override val observeDataRequests: Flow<CaptureRequest2?>
        get() = (wrapper.target as FileStore).dataRequests.map { it?.toTestTakerDataRequest() }
    /**
     * Each of these flows emits one false and then completes.
     */
    override fun getIsActiveFlow(): Flow<Boolean> = flowOf(false)
    override fun getIsEnabledFlow(): Flow<Boolean> = flowOf(false)
    /**
     * The router's result is discarded; the path, sizes and options only drive the scaling call.
     */
    override suspend fun submitRequest(request: CaptureRequest2) {
        with(request) {
            /*
             * Default to 600 x 800.
             */
            flowRouter
                .loadScaledBitmap(path, 600, 800, CompressOptions(quality = 100, SaveAction(Bitmap.CompressFormat.JPEG)))
            // The request is submitted whatever the outcome of the route call.
            wrapper.submitAuthentication(this)
        }
    }

    override suspend fun processImage(image: StreamImageHolder): Result<Unit> {
        TODO("Not yet implemented")
    }

    /**
     * A failure from the wrapper passes through unchanged, while a success value is replaced by
     * Unit; the request argument is not used.
     */
    override suspend fun releaseAudio(imageCaptureException: ImageCaptureException?, request: CaptureRequest2): Result<Unit> =
        wrapper.releaseAudioSource(imageCaptureException).map { }
}
