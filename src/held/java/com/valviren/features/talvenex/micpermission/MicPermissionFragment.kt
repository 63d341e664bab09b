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
import app.analytics.screen.ScreenViewEvent
import databinding.FragmentMicrophoneBinding
import micpermission.MicPermissionViewModel
import app.preflight.flows.PFCContainerViewModel
import com.valviren.R
import app.screenview.FragmentScreenViewHost

class MicPermissionFragment : FragmentScreenViewHost() {

    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_NO_TALKING_ALLOWED.displayName

    override val className: String
        get() = "MicPermissionFragment"

    private val viewModel by viewModels<MicPermissionViewModel> {
        // The application, not the activity, is passed so the view model does not hold a reference
        // to the activity.
        MicPermissionViewModel.Factory(requireActivity().application)
    }

    /**
     * Registered as a property initializer, before the fragment is created, as the activity result
     * API requires. A denial takes no action here.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { granted ->
        if (granted) {
            viewModel.onPermissionGranted()
        }
    }

    /**
     * Scoped to the activity, so this instance is shared with the other preflight screens in the
     * same activity.
     */
    private val permissionViewModel by activityViewModels<PFCContainerViewModel> {
        PFCContainerViewModel.Factory(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<FragmentMicrophoneBinding>(
            inflater,
            R.layout.fragment_microphone,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            firstClickListener = View.OnClickListener { permissionLauncher.launch(Manifest.permission.RECORD_AUDIO) }
            secondClickListener = View.OnClickListener { viewModel.onNoPermissionClick() }
        }.also {
            // Runs on each view creation, after the binding is set up and before the root is
            // returned.
            permissionViewModel.emitMicState()
        }.root
    }

}
