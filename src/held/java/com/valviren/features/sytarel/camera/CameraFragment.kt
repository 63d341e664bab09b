package com.valviren.features.sytarel.camera

import android.os.Bundle
import android.support.v4.media.session.f_2
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.sytarel.CameraPreviewBinding
import app.camera.capture.CameraOrientationListener
import app.camera.capture.CameraViewModel
import app.camera.provider.ComposeStateProvider
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * This fragment is responsible for setting up the CameraX preview and image capture.
 */
internal class CameraFragment :
    Fragment(),
    KoinComponent {

    private val cameraViewModel: CameraViewModel by viewModels { defaultViewModelProviderFactory }

    init {
        // The resolved instances and the results are not kept.
        get<ComposeStateProvider>()
        f_2.R(PREVIEW_WIDTH)
        get<ComposeStateProvider>()
        f_2.R(PREVIEW_HEIGHT)
    }

    // Provides orientation updates while the fragment is started.
    private val orientationListener: Lazy<CameraOrientationListener> =
        lazy { CameraOrientationListener(requireContext()) }

    /**
     * Width 600 by height 800, a portrait 3:4 size.
     */
    private val previewSize = Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)

    // Start on front camera
    private val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    private var binding: CameraPreviewBinding? = null
    private lateinit var cameraExecutor: ExecutorService

    private var camera: ImageAnalysis? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var flowJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A single thread keeps camera work sequential; it is shut down only in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CameraPreviewBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        cameraExecutor.shutdown()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing reaches the view binding once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The provider future may not be ready yet, so unbinding waits for it on the main
        // executor.
        cameraProviderFuture.addListener(
            { cameraProviderFuture.get().unbindAll() },
            ContextCompat.getMainExecutor(context),
        )
        camera?.clearAnalyzer()
        preview?.setSurfaceProvider(null)
        // All use cases are dropped so the next resume rebuilds them against the new preview
        // surface.
        camera = null
        preview = null
        imageCapture = null
        // Stops capture analysis; the completion handler then sets flowJob to null.
        flowJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Without permission no camera is bound; the view model is told instead.
        if (d_2.y(requireContext())) {
            // Waits until started, because binding needs the view and a lifecycle owner in at
            // least the started state.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
                val cameraPreview = Preview.Builder().build().apply {
                    setSurfaceProvider(requireNotNull(binding).cameraPreview.surfaceProvider)
                }
                val capture = ImageCapture.Builder()
                    .setTargetRotation(orientationListener.value.rotation)
                    .build()
                preview = cameraPreview
                imageCapture = capture
                // Unbinding first avoids binding the same use cases twice when resume runs again.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this@CameraFragment, cameraSelector, cameraPreview, capture)
            }
        } else {
            GlobalScope.launch(Dispatchers.Default) {
                cameraViewModel.emitPermissionMissing()
            }
        }

        // The capture flow runs whether or not permission was granted; analysis is skipped while
        // imageCapture is null.
        flowJob = cameraViewModel.captureEventFlow.onStart {
            cameraViewModel.onCaptureStarted()
        }.flowOn(Dispatchers.Default)
            .onEach {
                // collectLatest cancels the analysis of an older bitmap when a newer one arrives.
                cameraViewModel.analyzeImageFlow.collectLatest { bitmap ->
                    val capture = imageCapture ?: return@collectLatest
                    cameraViewModel.analyze(bitmap, capture)
                }
            }
            .launchIn(CoroutineScope(Dispatchers.Default)).also { job ->
                job.invokeOnCompletion {
                    flowJob = null
                }
            }
    }

    override fun onStart() {
        super.onStart()

        // The orientation listener is enabled from start to stop, so rotation is current when
        // capture is built.
        orientationListener.value.enable()
    }

    override fun onStop() {
        super.onStop()

        orientationListener.value.disable()
    }

    companion object {

        const val PREVIEW_HEIGHT = 800
        const val PREVIEW_WIDTH = 600

        /**
         * Degree bands centred on 90, 180 and 270; angles below 45 or from 315 up fall outside all
         * three.
         */
        private val rotation90Range = 45 until 135
        private val rotation180Range = 135 until 225
        private val rotation270Range = 225 until 315
    }
}
