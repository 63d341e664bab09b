package app.camera.capture

import androidx.lifecycle.ViewModel
import app.feature.preflight.CameraUseCases
import app.image.StreamImageHolder
import camera.support.CameraSession
import camera.support.CameraSessionListener
import com.bumptech.glide.c_2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CameraViewModel(
    val useCases: CameraUseCases
) : ViewModel(), CameraSessionListener {

    val statusFlow = useCases.observeStatus().map { it.toCameraStatus() }.flowOn(Dispatchers.Default)

    val previewFlow = useCases.observePreview().flowOn(Dispatchers.Default)

    /**
     * Each request is logged as it passes through; with no collector, nothing is logged.
     */
    val captureEventFlow = useCases.observeCaptureRequests().flowOn(Dispatchers.Default).onEach { request ->
        c_2.x("📸|${this::class.simpleName}| Requesting camera capture for $request")
    }

    @kotlin.OptIn(DelicateCoroutinesApi::class)
    override fun onSessionReady(session: CameraSession) {

        if (session.characteristic.image() == null) {
            session.close()
            return
        }

        // Processing runs in a global coroutine, so it is not cancelled when this view model is
        // cleared.
        GlobalScope.launch(Dispatchers.Default) {
            useCases.processImage(StreamImageHolder(session))
        }
    }

    companion object
}
