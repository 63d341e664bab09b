package com.valviren.features.talvenex.calrolio

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.b_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding5.GuideStateBinding
import app.calrolio.ui.CalroLioFactory
import app.calrolio.ui.CalroLioObserver
import app.calrolio.ui.GrantViewModel
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preflight.flows.PFCContainerViewModel
import res.LayoutIds
import app.screenview.FragmentScreenViewHost

/**
 * Camera security step of the preflight checks, bound to a view model scoped to this fragment.
 */
internal class CalroLioFragment : FragmentScreenViewHost() {

    private val calroLioViewModel: GrantViewModel by viewModels {
        CalroLioFactory(this)
    }

    private lateinit var binding: GuideStateBinding

    /**
     * The result flag is ignored; whether granted or denied, the view model is told the dialog
     * action was confirmed.
     */
    private val permissionLauncher = registerForActivityResult(
        b_2()
    ) { isGranted ->
        calroLioViewModel.cameraDialogActionConfirm()
    }

    private val eventsObserver = CalroLioObserver(this, 0)

    private val talveNexViewModel: PFCContainerViewModel by activityViewModels()

    private val stateObserver = CalroLioObserver(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<GuideStateBinding>(
            inflater,
            LayoutIds.fragment_camera_security,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            state = calroLioViewModel
        }
        // Emitted each time the view is created, so a recreated view reports the camera tracker
        // state again.
        talveNexViewModel.emitCameraTrackerState()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume so that returning from the system permission screen or settings
        // completes the step without another tap.
        if (d_2.y(requireContext())) {
            // The completion emit runs on the Default dispatcher inside the view model's scope, so
            // it outlives this view and does not block the main thread.
            calroLioViewModel.viewModelScope.launch(Dispatchers.Default) {
                calroLioViewModel.emitCalroLioCompletion()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both streams are observed with the view lifecycle, so observers stop when the view is
        // destroyed even if the fragment survives.
        calroLioViewModel.events.asLiveData().observe(
            viewLifecycleOwner,
            eventsObserver
        )
        calroLioViewModel.state.asLiveData().observe(
            viewLifecycleOwner,
            stateObserver
        )
    }

    override fun getScreenName(): String {
        return ScreenViewEvent.SCREEN_VIEW_CAMERA_MONITORING.displayName
    }

    override fun getClassName(): String {
        return "CalroLioFragment"
    }

    companion object
}
