/*
 * Shows a two-button dialog for microphone access that has to be turned on in the system settings,
 * with a DialogContent state bound to a generic two-button layout. The first button records the
 * SETTINGS grant step on a fragment-scoped MicPermissionViewModel and opens the app's system
 * settings. The second button closes the dialog and asks the activity-scoped container view model
 * to emit its exam flow event. Whenever the dialog starts, a check on the context can close it by
 * navigating up, so coming back from the settings screen can dismiss it without a button press.
 */
package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.screenview.DialogScreenViewHost
import com.bumptech.glide.d_2
import app.ui.components.DialogContent
import app.bindings.imagebutton.ImageContainerBinding as DialogGenericTwoButtonFragmentBinding
import app.permissions.PermissionStep
import com.valviren.features.talvenex.navigation.FragmentUtils
import org.koin.android.ext.android.inject
import app.preflight.flows.PFCContainerViewModel
import micpermission.MicPermissionViewModel
import com.valviren.R
import com.valviren.R as CommonR

/**
 * A dialog fragment that shows when microphone access is denied and has to be granted in the settings.
 * The user is guided to the settings to enable the microphone access.
 * The fragment is not cancelable.
 */
class MicPermissionViaSettingsDialogFragment : DialogScreenViewHost() {

    override val className get() = "MicPermissionViaSettingsDialogFragment"
    override val screenName get() = ScreenViewEvent.SCREEN_VIEW_MICROPHONE_PERMISSION_OVERLAY.displayName

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * Activity-scoped, so this view model outlives the dialog and is the same instance the
     * activity's other fragments share.
     */
    private val dialogViewModel: PFCContainerViewModel by activityViewModels { viewModelFactory }
    private val micViewModel: MicPermissionViewModel by viewModels { viewModelFactory }

    private val dialogState = DialogContent(
        R.drawable.ic_microphone_red,
        R.string.mic_via_settings_icon_description,
        R.string.mic_via_settings_title,
        R.string.mic_via_settings_body,
        null,
        null,
        R.string.mic_via_settings_btn_settings,
        R.string.mic_via_settings_btn_take_test_later,
        ::onGoToSettingsClicked,
        ::onTakeTheTestLaterClicked,
        MutableLiveData(true)
    )

    init {
        isCancelable = false
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_ESCore_PaddedDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogGenericTwoButtonFragmentBinding>(
            inflater,
            CommonR.layout.dialog_generic_two_button_fragment,
            container,
            false
        )
        binding.setViewModel(dialogState)
        // Without a lifecycle owner, data binding would not observe the MutableLiveData passed
        // into dialogState.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            if (d_2.A(requireContext())) {
                findNavController().navigateUp()
            }
        }
    }

    private fun onGoToSettingsClicked() {
        micViewModel.recordGrantType(PermissionStep.SETTINGS)
        // The dialog is not dismissed here; closing it after a trip to the settings is left to the
        // check in onStart, which runs again each time the fragment becomes visible.
        FragmentUtils.getChecksRepository().openAppSystemSettings(requireActivity())
    }

    private fun onTakeTheTestLaterClicked() {
        // Navigating up first is fine because the container view model is activity-scoped and can
        // still be reached after this dialog is popped.
        findNavController().navigateUp()
        dialogViewModel.emitExamFlowEvent()
    }
}
