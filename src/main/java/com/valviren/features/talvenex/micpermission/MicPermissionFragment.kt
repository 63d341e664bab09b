/*
 * Shows the microphone permission screen through data binding, with two buttons handled by
 * MicPermissionClickListener instances that hold this fragment. MicPermissionResult handles the
 * permission result. Each time the view is created, the activity-scoped PFCContainerViewModel is
 * asked to emit the microphone state.
 */
package com.valviren.features.talvenex.micpermission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.screen.ScreenViewEvent
import app.binding5.GuideClickBaseBinding as FragmentMicrophoneBinding
import micpermission.MicPermissionClickListener
import micpermission.MicPermissionResult
import micpermission.MicPermissionViewModel
import org.koin.android.ext.android.inject
import app.preflight.flows.PFCContainerViewModel
import com.valviren.R
import app.screenview.FragmentScreenViewHost

class MicPermissionFragment : FragmentScreenViewHost() {

    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_NO_TALKING_ALLOWED.displayName

    override val className: String
        get() = "MicPermissionFragment"

    /**
     * Injected lazily through Koin and used by both view model lookups, so the fragment-scoped and
     * activity-scoped view models come from the same factory.
     */
    private val viewModelFactory: ViewModelProvider.Factory by inject()

    internal val viewModel by viewModels<MicPermissionViewModel> {
        viewModelFactory
    }

    /**
     * Registered as a property initializer, before the fragment is created, as the activity result
     * API requires. A grant goes on to the camera step; a denial is logged and opens the settings dialog.
     */
    internal val permissionLauncher = registerForActivityResult(RequestPermission(), MicPermissionResult(this))

    private val permissionViewModel by activityViewModels<PFCContainerViewModel> {
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing the container with attachToParent false gives the root its layout params without
        // attaching it; the fragment manager adds the view later.
        return DataBindingUtil.inflate<FragmentMicrophoneBinding>(
            inflater,
            R.layout.fragment_microphone,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            // Both buttons use the same listener class, told apart only by the integer passed.
            setFirstClickListener(MicPermissionClickListener(this@MicPermissionFragment, 1))
            setSecondClickListener(MicPermissionClickListener(this@MicPermissionFragment, 0))
        }.also {
            // Runs after the binding is configured and before the root is returned, once per view
            // creation.
            permissionViewModel.emitMicState()
        }.root
    }

}
