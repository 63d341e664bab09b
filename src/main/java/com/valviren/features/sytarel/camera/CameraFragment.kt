/*
 * Binds a front-camera preview and an image-capture use case while the fragment is resumed, and
 * hands each request from the view model's capture flow to CaptureRequestProcessor. onResume binds
 * the use cases when a_2.I(context) is true and otherwise logs the missing permission. In both
 * cases it then starts collecting the capture flow. onPause unbinds the use cases, clears the
 * use-case fields and cancels that collection. The orientation listener is enabled between onStart
 * and onStop and supplies the capture rotation at bind time.
 */
package com.valviren.features.sytarel.camera

import android.os.Bundle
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
import app.camera.capture.CaptureRequestProcessor
import app.camera.capture.CaptureSubscriptionLogger
import app.camera.capture.NoCameraPermissionLogger
import androidx.lifecycle.ViewModelProvider
import m.d0.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import androidx.camera.lifecycle.awaitInstance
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

    /**
     * The factory is resolved from Koin, and viewModels scopes the instance to this fragment.
     */
    internal val cameraViewModel: CameraViewModel by viewModels { get<ViewModelProvider.Factory>() }

    // Provides orientation updates while the fragment is started.
    private val orientationListener: Lazy<CameraOrientationListener> =
        lazy { CameraOrientationListener(this, requireContext()) }

    private val previewSize = Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)

    // Start on front camera
    private val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: CameraPreviewBinding? = null
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService

    @JvmField internal var camera: ImageAnalysis? = null
    private var preview: Preview? = null
    /**
     * Assigned inside the coroutine launched by onResume, so it can still be null when the first
     * capture request arrives.
     */
    @JvmField internal var imageCapture: ImageCapture? = null
    /**
     * Kept so that onPause can cancel the capture-flow collection.
     */
    private var flowJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
        // Dropped before super, so the binding does not outlive the view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val context = requireContext()
        // The provider arrives asynchronously, and unbindAll runs on the main thread once it is
        // ready, which may be after onPause returns.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            { cameraProviderFuture.get().unbindAll() },
            ContextCompat.getMainExecutor(context),
        )
        // These fields are cleared immediately, without waiting for the listener above to unbind
        // the use cases.
        camera?.clearAnalyzer()
        preview?.setSurfaceProvider(null)
        camera = null
        preview = null
        imageCapture = null
        flowJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (a_2.I(requireContext())) {
            // launchWhenStarted suspends the block whenever the view lifecycle is below STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val cameraProvider = ProcessCameraProvider.awaitInstance(requireContext())
                val cameraPreview = Preview.Builder().build().apply {
                    setSurfaceProvider(requireNotNull(binding).previewView.surfaceProvider)
                }
                // The rotation is read once here, so later orientation changes do not affect this
                // capture use case.
                val capture = ImageCapture.Builder()
                    .setTargetRotation(orientationListener.value.rotation)
                    .build()
                preview = cameraPreview
                imageCapture = capture
                // Unbinding first drops use cases still bound from an earlier resume, so only the
                // new pair stays bound. The pair is bound to the fragment's own lifecycle, not the
                // view lifecycle that runs this coroutine.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this@CameraFragment, cameraSelector, cameraPreview, capture)
            }
        } else {
            // GlobalScope lets the log finish even if the fragment goes away.
            GlobalScope.launch(Dispatchers.Default) {
                NoCameraPermissionLogger(this@CameraFragment).log()
            }
        }

        // The capture flow runs whether or not permission was granted; a request fails while
        // imageCapture is null.
        flowJob = cameraViewModel.captureEventFlow.onStart {
            // Runs each time collection starts, that is, on every onResume; flowOn moves it to
            // Default.
            CaptureSubscriptionLogger(this@CameraFragment).log()
        }.flowOn(Dispatchers.Default)
            .onEach { request ->
                // Each request is taken by the bound capture use case (or fails through its
                // callback when none is bound).
                CaptureRequestProcessor(requireNotNull(request), this@CameraFragment).process()
            }
            .launchIn(CoroutineScope(Dispatchers.Default)).also { job ->
                job.invokeOnCompletion {
                    // The collection runs in a fresh scope tied to no lifecycle, so only onPause's
                    // cancel or the end of the flow stops it. Either outcome clears the field
                    // here.
                    flowJob = null
                }
            }
    }

    override fun onStart() {
        super.onStart()

        orientationListener.value.enable()
    }

    override fun onStop() {
        super.onStop()

        orientationListener.value.disable()
    }

    companion object {

        const val PREVIEW_HEIGHT = 800
        /**
         * Combined into previewSize as 600 wide by 800 high.
         */
        const val PREVIEW_WIDTH = 600

        /**
         * Half-open degree bands 45–134, 135–224 and 225–314; an angle such as 10 or 320 is in
         * none of them.
         */
        @JvmField internal val rotation90Range = 45 until 135
        @JvmField internal val rotation180Range = 135 until 225
        @JvmField internal val rotation270Range = 225 until 315
    }
}
