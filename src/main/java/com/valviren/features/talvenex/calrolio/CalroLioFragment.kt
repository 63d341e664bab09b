/*
 * Shows a screen bound to a fragment-scoped GrantViewModel and reacts to its events and state
 * through two observers tied to the view lifecycle. Each time the view is created, it asks the
 * activity-scoped PFCContainerViewModel to emit its camera tracker state. On every resume, when
 * d_2.I returns true for the context, it has the GrantViewModel emit its completion on a
 * background thread. A permission request launcher is registered at construction and hands its
 * result to CalroLioPermissionResult.
 */
package com.valviren.features.talvenex.calrolio

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding5.GuideStateBinding
import app.calrolio.ui.CalroLioPermissionResult
import app.calrolio.ui.GrantViewModel
import app.calrolio.ui.calroLioEventObserver
import app.calrolio.ui.calroLioStateObserver
import m.d0.a_2 as d_2
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preflight.flows.PFCContainerViewModel
import app.preflight.flows.PfcViewModelFactory
import preflightresources.Layouts as LayoutIds
import app.screenview.FragmentScreenViewHost

internal class CalroLioFragment : FragmentScreenViewHost() {

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    internal val calroLioViewModel: GrantViewModel by viewModels {
        PfcViewModelFactory(this)
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: GuideStateBinding

    /**
     * A grant goes on through the button's check; a refusal is logged and opens the permission-required dialog.
     */
    internal val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CalroLioPermissionResult(this)
    )

    private val eventsObserver = calroLioEventObserver()

    private val talveNexViewModel: PFCContainerViewModel by activityViewModels { viewModelFactory }

    private val stateObserver = calroLioStateObserver()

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
            setState(calroLioViewModel)
        }
        // Runs on every view creation, including a return from the back stack, not once per
        // fragment.
        talveNexViewModel.emitCameraTrackerState()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (d_2.I(requireContext())) {
            // viewModelScope keeps the emission running after this fragment pauses or loses its
            // view, and Dispatchers.Default moves it off the main thread.
            calroLioViewModel.viewModelScope.launch(Dispatchers.Default) {
                calroLioViewModel.emitCalroLioCompletion()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData delivers only while the view lifecycle is active, and the observers are
        // removed with the view, so the same observer fields can be registered again on a
        // recreated view.
        calroLioViewModel.events.asLiveData().observe(
            viewLifecycleOwner,
            eventsObserver
        )
        calroLioViewModel.state.asLiveData().observe(
            viewLifecycleOwner,
            stateObserver
        )
    }

    override val screenName: String get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_MONITORING.displayName

    override val className: String get() = "CalroLioFragment"

    companion object
}
