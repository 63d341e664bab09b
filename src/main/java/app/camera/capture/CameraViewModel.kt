/*
 * Exposes the camera use-case flows to the UI, each moved upstream onto Dispatchers.Default, and
 * acts as the CameraX image analyzer. Every frame that carries an image is wrapped and passed to
 * useCases.processImage on a background coroutine.
 */
package app.camera.capture

import androidx.lifecycle.ViewModel
import app.feature.preflight.CameraUseCases
import app.image.StreamImageHolder
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.bumptech.glide.c_2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CameraViewModel(
    val useCases: CameraUseCases
) : ViewModel(), ImageAnalysis.Analyzer {

    /** The use cases to bind: preview and image capture, and the stream's analysis while it is active (`MappedFlow`'s kind 0). */
    @Suppress("UNCHECKED_CAST")
    val statusFlow = (MappedFlow(useCases.getIsActiveFlow(), 0) as Flow<Array<CameraUseCase>>).flowOn(Dispatchers.Default)

    /**
     * Only the upstream flow runs on Dispatchers.Default; collection stays in the collector's
     * context.
     */
    val previewFlow = useCases.getIsEnabledFlow().flowOn(Dispatchers.Default)

    /**
     * onEach is placed after flowOn, so it runs in the collector's context for every emitted
     * request.
     */
    val captureEventFlow = useCases.observeDataRequests.flowOn(Dispatchers.Default).onEach { request ->
        c_2.x("📸|${this::class.simpleName}| Requesting camera capture for $request")
    }

    @kotlin.OptIn(DelicateCoroutinesApi::class)
    override fun analyze(session: ImageProxy) {

        // A frame with no image is closed at once so the analyzer is not held up waiting for it.
        if (session.image == null) {
            session.close()
            return
        }

        // analyze returns without waiting for or closing the frame; the proxy goes inside
        // StreamImageHolder to processImage.
        GlobalScope.launch(Dispatchers.Default) {
            useCases.processImage(StreamImageHolder(session))
        }
    }

    companion object
}
