package app.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding4.SecurityInfo as PfcDataState
import com.valviren.R
import app.capture.ProductCatalogMapper
import app.feature.notification.CachedRepositoryWrapper
import app.itemflow.FlowResultFetcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CameraSytarelViewModel(
    application: Application,
    internal val sessionRepository: CachedRepositoryWrapper,
    internal val pfcDataState: PfcDataState,
    internal val productCatalogMapper: ProductCatalogMapper,
    internal val flowResultFetcher: FlowResultFetcher
) : AndroidViewModel(application) {

    internal val isCameraActive = MutableLiveData(false)

    internal val isCameraVisible = MutableLiveData(true)

    /**
     * Up to 10 events are buffered for slow subscribers before emit suspends; with no subscribers,
     * events are dropped.
     */
    internal val captureEvents = MutableSharedFlow<CameraSytarelEvent>(
        extraBufferCapacity = 10
    )

    internal val isCapturing = MutableLiveData(false)

    /**
     * Starts on the capture subtitle with a null second field; new collectors receive the latest
     * value at once.
     */
    internal val subtitleState = MutableStateFlow(
        CameraSytarelState(R.string.camera_sytarel_camera_capture_subtitle, null)
    )

    init {
        // The check's photo (no built caller launched FetchAuthTokenJob): asked of the camera once the screen's view
        // model is made; its path becomes the subtitle state's image.
        viewModelScope.launch { FetchAuthTokenJob(this@CameraSytarelViewModel).run() }
    }

    /**
     * The face-not-clear dialog's try again (its `cameraFlow.onRetryTest`, in no file; written): the photo is taken
     * again, the capture marked in progress with the last photo cleared (EmitCaptureStartedJob, which nothing launched),
     * then the camera asked for the new one as when the view model was made.
     */
    internal fun onRetryTest() {
        viewModelScope.launch {
            EmitCaptureStartedJob(this@CameraSytarelViewModel)(this)
            FetchAuthTokenJob(this@CameraSytarelViewModel).run()
        }
    }
}
