package app.camera.capture

import E.E0_2
import E.J_2
import E.M_2
import K.n0_2
import K.q0_2
import K.r0_2
import O.b_2
import androidx.camera.lifecycle.ProcessCameraProvider
import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.helpers.m_2
import app.services.CameraRotationPayload

/**
 * Initializes the configured use cases and binds them.
 */
class CameraUseCaseBinder(
    private val future: b_2<ProcessCameraProvider>,
    private val useCases: Array<CameraUseCase>,
    private val frag: CameraFragment,
) {
    /**
     * Blocks on future.get(), so this must not run where blocking the caller is unacceptable.
     */
    suspend fun bind() {
        val provider = future.get()
        // Each use case also stores its built object on the fragment, so later code reads them
        // from there.
        val bound: List<E0_2> = useCases.map { uc ->
            when (uc) {
                CameraUseCase.PREVIEW -> {
                    val builder = J_2(2)
                    builder.b.f(P.n_2.J0, "Sytarel Preview")
                    val preview = builder.b()
                    frag.preview = preview
                    // The preview view must already exist; otherwise binding aborts with "Invalid
                    // init".
                    val surface = frag.binding?.previewView?.surfaceProvider
                        ?: error("Invalid init")
                    preview.setSurfaceProvider(surface)
                    preview
                }

                CameraUseCase.IMAGE_CAPTURE -> {
                    val builder = J_2(1)
                    builder.b.f(P.n_2.J0, "Sytarel Image Capture")
                    // Capture resolution follows the fragment's preview size, so it must be set
                    // before bind.
                    builder.b.f(r0_2.k0, frag.previewSize)
                    val capture = builder.a()
                    frag.imageCapture = capture
                    GlobalScope.launch(Dispatchers.Default) {
                        val repo = (m_2.m().b as ft.a_2).d.a(null, null, AnalyticsRepository::class) as AnalyticsRepository
                        repo.logAnalytic("DBG_CAMERA_ROTATION", CameraRotationPayload(capture, 9))
                    }
                    capture
                }

                CameraUseCase.ANALYSIS -> {
                    val builder = J_2(0)
                    builder.b.f(P.n_2.J0, "Sytarel Stream Analysis")
                    val config = n0_2(K.E0_2.a(builder.b))
                    q0_2.f(config)
                    M_2(config).apply {
                        // The view model receives analysis frames on the camera executor.
                        J(frag.cameraExecutor, frag.viewModel)
                    }.also { analysis -> frag.camera = analysis }
                }
            }
        }
        try {
            // Unbinding everything first keeps a rebind from stacking use cases on the same
            // lifecycle.
            provider.unbindAll()
            provider.bindToLifecycle(
                frag.viewLifecycleOwner,
                frag.cameraSelector,
                *bound.toTypedArray(),
            )
        } catch (e: IllegalStateException) {
            // Both binding failures are rethrown as IllegalStateException with the original
            // message where present.
            error(e.message ?: "IllegalStateException on camera initialisation.")
        } catch (e: IllegalArgumentException) {
            error(e.message ?: "IllegalArgumentException on camera initialisation.")
        }
    }
}
