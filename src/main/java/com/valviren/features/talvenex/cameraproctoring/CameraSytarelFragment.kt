/*
 * A preflight face-check screen binds its layout to a view model shared across the preflight
 * checks navigation graph and embeds a CameraFragment as a child for the camera view. The view
 * model's capture-event and subtitle flows are observed through two CameraSytarelObserver
 * instances for as long as the view lives. It also asks the activity-wide container view model to
 * emit the camera tracker state when the view is created and each time the status icon is tapped.
 */
package com.valviren.features.talvenex.cameraproctoring

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.navGraphViewModels
import app.camera.capture.ExamSection
import app.camera.CameraSytarelObserver
import app.camera.CameraSytarelViewModel
import com.valviren.features.sytarel.camera.CameraFragment
import app.binding5.CameraSytarelBinding as FragmentCameraProctoringBinding
import org.koin.android.ext.android.inject
import java.io.File
import app.preflight.flows.PFCContainerViewModel
import com.valviren.R
import app.screenview.FragmentScreenViewHost

class CameraSytarelFragment : FragmentScreenViewHost() {
    override val screenName: String get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_FACE_CHECK.displayName

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * Scoped to the preflight checks graph, so every destination in that graph shares one instance
     * until the graph is popped.
     */
    internal val viewModel by navGraphViewModels<CameraSytarelViewModel>(R.id.preflight_checks_container_graph) {
        viewModelFactory
    }
    /**
     * Activity scope shares this instance with other fragments in the same activity.
     */
    private val cameraViewModel by activityViewModels<PFCContainerViewModel> { viewModelFactory }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    internal lateinit var binding: FragmentCameraProctoringBinding
    private val stateObserver = CameraSytarelObserver(this, 0)
    private val subtitleObserver = CameraSytarelObserver(this, 1)

    // Photo taken during the check; deleted when the fragment is destroyed
    private var photoFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCameraProctoringBinding.inflate(inflater, container, false)
        // Lets data binding observe LiveData in the layout and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setState(viewModel)
        cameraViewModel.emitCameraTrackerState()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to fragment destruction, not view destruction, so the file survives view
        // recreation.
        photoFile?.takeIf { it.exists() }?.delete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val flavor = ExamSection.PREFLIGHT_CHECKS.name
        // Passed to CameraFragment as its arguments under the FLAVOR key.
        val bundle = bundleOf("FLAVOR" to flavor)

        childFragmentManager.apply {
            beginTransaction()
                .apply {
                    // Lets the fragment manager optimize the operations within this transaction.
                    setReorderingAllowed(true)
                    add(R.id.camera_sytarel_camera_view, CameraFragment::class.java, bundle)
                }
                .commit()
        }

        binding.statusIcon.setOnClickListener {
            cameraViewModel.emitCameraTrackerState()
        }

        // asLiveData collects the flows only while the view lifecycle is active and stops when it
        // ends.
        viewModel.captureEvents.asLiveData().observe(viewLifecycleOwner, stateObserver)
        viewModel.subtitleState.asLiveData().observe(viewLifecycleOwner, subtitleObserver)
    }

    companion object {}

    /**
     * A literal, so the reported name does not depend on the runtime class name.
     */
    override val className: String get() = "CameraSytarelFragment"
}
