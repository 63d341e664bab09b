/*
 * Runs a web-based exam inside a WebView and reacts to the exam states published by a
 * subclass-supplied ExamViewModel. When the view is created, it adds a resume-time permission
 * watcher, loads the view model's exam URL into a configured WebView that exposes the view model
 * to page scripts, and observes the view model's state flow, passing each state to
 * handleExamState. A permission-required state held in examState is retried when the request is
 * granted or, on resume, once the permission is present. showCameraPreview sizes and places the
 * preview card, embeds a camera fragment and loads the state's URL. Koin-provided functions load
 * web exam modules when the fragment is constructed and native exam modules in onDestroy.
 */
package com.valviren.features.spoken

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.valviren.features.sytarel.camera.CameraFragment
import com.google.android.material.card.MaterialCardView

import exam.ExamState
import exam.ExamType

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

import sytarel.CameraUsage

import service.ExamService

import ui.dpToPx

import util.hasCameraPermission
import util.hasMicrophonePermission
import util.setKeepScreenOn

import drarorio.ExamViewModel
import drarorio.R
import drarorio.DraroRioViewModel
import drarorio.DraroRioViewModelFactory

abstract class BaseDraroRioFragment : Fragment(), KoinComponent {
    abstract val webView: NoSuggestionsWebView
    abstract val previewCard: MaterialCardView
    abstract val rootLayout: ConstraintLayout
    abstract val examViewModel: ExamViewModel

    init {
        // This runs during construction, before onCreate, so the web exam modules are requested
        // before any lifecycle callback; onDestroy makes the matching native-modules call.
        getKoin().get<(Boolean) -> Unit>(named("LOAD_WEB_EXAM_MODULES")).invoke(true)
        viewModels<DraroRioViewModel> { DraroRioViewModelFactory(this, null) }
    }

    /**
     * Lazy Koin injection, so the ExamService is resolved only when its value is first read.
     */
    val koinLazy = inject<ExamService>()
    /**
     * Cancelled in onDestroyView when set.
     */
    var preflightJob: Job? = null
    var examJob: Job? = null
    /**
     * Pending state: a granted permission request handles it again, and the resume watcher sets it
     * to null after loading its URL.
     */
    var examState: ExamState? = null
    /**
     * Kept as a field so the same observer instance is attached to each new view's state LiveData.
     */
    private val stateObserver = Observer<ExamState> { state ->
        handleExamState(state)
    }
    /**
     * onDestroyView stops and resets this player but does not release it, so the same instance is
     * used again if the view is recreated.
     */
    var mediaPlayer = MediaPlayer()
    /**
     * Registered from a field initializer because registerForActivityResult must be called before
     * the fragment is created. A denied request does nothing.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                examState?.let { state ->
                    handleExamState(state)
                }
            }
        }
    /**
     * Added in onViewCreated and removed in onDestroyView. On each resume it checks whether a
     * pending camera or microphone permission has since been granted, for example from system
     * settings. Every other state is ignored.
     */
    private val permissionWatcher = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun checkPermissions() {
            when (val state = examState) {
                is ExamState.CameraPermissionRequired -> {
                    if (hasCameraPermission(
                            requireContext()
                        )
                    ) {
                        loadUrl(state.url)
                        // Clearing the state stops the next resume from loading the same URL
                        // again.
                        examState = null
                    }
                }

                is ExamState.MicrophonePermissionRequired -> {
                    if (hasMicrophonePermission(
                            requireContext()
                        )
                    ) {
                        loadUrl(state.url)
                        examState = null
                    }
                }
            }
        }
    }

    /**
     * Picks one of three placements: preflight with coordinates at an absolute position, preflight
     * without them centred horizontally and 35% down, or in-test pinned to the top end. In every
     * case it then swaps in a camera fragment and loads the URL.
     */
    fun showCameraPreview(state: ExamState.ShowCameraPreview) {
        val x = state.x
        val y = state.y
        val isPreflight = state.isPreflight
        // x and y must both be present. If only one is null, the centred preflight branch is used.
        if (isPreflight && x != null && y != null) {
            previewCard.updateLayoutParams {
                height = dpToPx(state.height)
                width = dpToPx(state.width)
            }
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            // x and y are assigned as given, without the dpToPx conversion applied to the width
            // and height.
            previewCard.x = x
            previewCard.y = y
            previewCard.requestLayout()
            val cornerRadius = dpToPx(resources.getDimension(R.dimen.camera_preview_pfc_corner_radius))
            previewCard.radius = cornerRadius.toFloat()
            constraintSet.applyTo(rootLayout)
        } else if (isPreflight) {
            previewCard.updateLayoutParams {
                height = dpToPx(state.height)
                width = dpToPx(state.width)
            }
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            constraintSet.setVerticalBias(previewCard.id, 0.35f)
            constraintSet.setHorizontalBias(previewCard.id, 0.5f)
            val cornerRadius = dpToPx(resources.getDimension(R.dimen.camera_preview_pfc_corner_radius))
            previewCard.radius = cornerRadius.toFloat()
            constraintSet.applyTo(rootLayout)
        } else {
            val margin = resources.getDimensionPixelSize(R.dimen.camera_preview_in_test_margin)
            // The speaking exam draws below the status bar, so the preview is moved down by its height
            val statusBarHeight = examViewModel.examType.takeIf { it == ExamType.SPEAKING }?.let {
                // getIdentifier returns 0 when the platform has no such resource, so the height
                // falls back to 0. Non-speaking exams also get 0 through the elvis operator.
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            } ?: 0
            val topMargin = statusBarHeight + margin
            previewCard.updateLayoutParams {
                // The height fills the available space less the top and bottom margins, and the
                // width keeps a 3:4 ratio. For example, if dpToPx gives 800 px and the margin is
                // 16 px, the height is 768 and the width is 576.
                height = dpToPx(state.availableHeight) - margin * 2
                width = (height * 0.75f).toInt()
            }
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            val cvCamera = R.id.cv_camera
            // Pins the preview to the top end corner
            constraintSet.setVerticalBias(cvCamera, 0.0f)
            constraintSet.setHorizontalBias(cvCamera, 1.0f)
            constraintSet.setMargin(cvCamera, ConstraintSet.END, margin)
            constraintSet.setMargin(cvCamera, ConstraintSet.TOP, topMargin)
            val cornerRadius = dpToPx(resources.getDimension(R.dimen.camera_preview_in_test_corner_radius))
            previewCard.radius = cornerRadius.toFloat()
            constraintSet.applyTo(rootLayout)
        }
        val cameraUsage = if (state.isPreflight) CameraUsage.WEB_PREFLIGHT_CHECKS else CameraUsage.WEB_EXAM
        val arguments = CameraFragment.createArguments(cameraUsage)
        // Using replace on the child manager keeps at most one camera fragment in the container
        // across repeated calls, and ties it to this fragment's lifecycle.
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.container_camera, CameraFragment::class.java, arguments)
        }
        // Substitutes the literal "true" for the placeholder token before loading.
        loadUrl(state.url.replace("<IS_UPDATE_SUCCESSFUL_KEY>", true.toString()))
    }

    /**
     * Final so subclasses cannot skip the keep-screen-on handling. examViewModel must already be
     * usable here, before any view exists.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (examViewModel.examType) {
            ExamType.SPEAKING -> setKeepScreenOn(
                activity = requireActivity(),
                keepScreenOn = true
            )

            else -> {
                /* no-op */
            }
        }
    }

    final override fun onDestroy() {
        // Loads the native exam modules, mirroring the web-modules call made at construction.
        getKoin().get<(Boolean) -> Unit>(named("LOAD_NATIVE_EXAM_MODULES")).invoke(true)
        when (examViewModel.examType) {
            ExamType.SPEAKING -> setKeepScreenOn(
                activity = requireActivity(),
                keepScreenOn = false
            )

            else -> {
                /* no-op */
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is on the fragment's lifecycle, not the view's, so removing it here stops a
        // recreated view from registering it twice.
        lifecycle.removeObserver(permissionWatcher)
        mediaPlayer.stop()
        mediaPlayer.reset()
        preflightJob?.cancel()
        examViewModel.tempCameraBitmap = null
        examJob?.cancel()
    }

    @SuppressLint("SetJavaScriptEnabled")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(permissionWatcher)
        lifecycleScope.launch {
            // Waits for the first emitted URL. If the flow completes without emitting, first
            // throws NoSuchElementException.
            val examUrl = examViewModel.loadExamUrl().first()
            with(webView) {
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                @Suppress("DEPRECATION")
                settings.savePassword = false
                @Suppress("DEPRECATION")
                settings.saveFormData = false
                clearFormData()
                // Remote debugging of web contents is on only when the app is built debuggable.
                WebView.setWebContentsDebuggingEnabled(
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                )
                // A plain WebViewClient keeps page navigation inside this WebView instead of
                // handing links to a browser.
                webViewClient = WebViewClient()
                // Page scripts can reach the view model as ESAndroidNative, but only through its
                // methods marked @JavascriptInterface.
                addJavascriptInterface(
                    examViewModel,
                    "ESAndroidNative"
                )
                loadUrl(
                    examUrl
                )
            }
        }
        val state = examViewModel.examStates.asLiveData()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, while the
        // fragment may live on.
        state.observe(viewLifecycleOwner, stateObserver)
    }

    abstract fun onDraroRioReady()
    /**
     * Receives every state emitted by examStates, and also the pending state again after a
     * permission is granted.
     */
    abstract fun handleExamState(state: ExamState)
    abstract fun updateExamState(s: ExamState?, restoreNativeState: Boolean)
    abstract fun loadUrl(url: String)

    private companion object
}
