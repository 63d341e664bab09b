/*
 * Builds one CameraX use case per requested entry, keeping the list's order, and stores each one
 * on the fragment as a side effect. It then binds them all at once to the fragment's view
 * lifecycle with its camera selector. The analysis use case becomes frag.camera, the object whose
 * J and F calls the preview flow drives.
 */
package app.camera.capture

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import com.google.common.util.concurrent.ListenableFuture
import androidx.camera.lifecycle.ProcessCameraProvider
import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.services.CameraRotationPayload

/**
 * Initializes the configured use cases and binds them.
 */
class CameraUseCaseBinder(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val useCases: Array<CameraUseCase>,
    private val frag: CameraFragment,
) {
    suspend fun bind() {
        // get blocks the calling thread until the provider future completes, and throws if that
        // future failed.
        val provider = future.get()
        val bound: List<UseCase> = useCases.map { uc ->
            when (uc) {
                CameraUseCase.PREVIEW -> {
                    val builder = Preview.Builder()
                    builder.setTargetName("Sytarel Preview")
                    val preview = builder.build()
                    frag.preview = preview
                    // Preview needs the view binding to exist; without it, error throws
                    // IllegalStateException before anything is bound.
                    val surface = frag.binding?.previewView?.surfaceProvider
                        ?: error("Invalid init")
                    preview.setSurfaceProvider(surface)
                    preview
                }

                CameraUseCase.IMAGE_CAPTURE -> {
                    val builder = ImageCapture.Builder()
                    builder.setTargetName("Sytarel Image Capture")
                    builder.setTargetResolution(frag.previewSize)
                    val capture = builder.build()
                    frag.imageCapture = capture
                    // The analytics write is fire-and-forget and is not awaited, so binding goes
                    // on at once.
                    GlobalScope.launch(Dispatchers.Default) {
                        val repo = GlobalContext.get().get<AnalyticsRepository>()
                        repo.logAnalytic("DBG_CAMERA_ROTATION", CameraRotationPayload(capture, 9))
                    }
                    capture
                }

                CameraUseCase.ANALYSIS -> {
                    val builder = ImageAnalysis.Builder()
                    builder.setTargetName("Sytarel Stream Analysis")
                    builder.build().apply {
                        // Frames are analysed by the fragment's viewModel on cameraExecutor.
                        setAnalyzer(frag.cameraExecutor, frag.viewModel)
                    }.also { analysis -> frag.camera = analysis }
                }
            }
        }
        try {
            // unbindAll releases any use cases bound earlier, so calling bind again replaces the
            // set and does not add to it.
            provider.unbindAll()
            provider.bindToLifecycle(
                frag.viewLifecycleOwner,
                frag.cameraSelector,
                *bound.toTypedArray(),
            )
        } catch (e: IllegalStateException) {
            // Both caught exceptions are rethrown as IllegalStateException with the same message
            // and without the original cause.
            error(e.message ?: "IllegalStateException on camera initialisation.")
        } catch (e: IllegalArgumentException) {
            error(e.message ?: "IllegalArgumentException on camera initialisation.")
        }
    }
}
