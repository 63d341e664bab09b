package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.screenview.DialogScreenViewHost
import app.ui.components.DialogContent
import app.preflight.flows.PFCContainerViewModel
import databinding.DialogVolumeTestRequiredFragmentBinding
import com.valviren.R
import volumecheck.VolumeViewModel

class VolumeTestRequiredDialogFragment : DialogScreenViewHost() {

    override val className get() = "VolumeTestRequiredDialogFragment"
    override val screenName get() = ScreenViewEvent.SCREEN_VIEW_VOLUME_CHECK_ISSUE.displayName

    /**
     * Shared through the preflight checks graph, so a recheck updates the same volume state the
     * volume screen watches.
     */
    private val viewModel: VolumeViewModel by navGraphViewModels(R.id.preflight_checks_container_graph)
    private val dialogViewModel: PFCContainerViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * As in the mic dialog, slots one and two are null and only try-again and take-later buttons
     * appear.
     */
    private val dialogState = DialogContent(
        imageRes = R.drawable.volume_alert,
        imageDescriptionRes = R.string.volume_test_required_icon_description,
        titleRes = R.string.volume_test_required_dialog_title,
        descriptionRes = R.string.volume_test_required_dialog_body,
        buttonText1Res = null,
        buttonText2Res = null,
        buttonText3Res = R.string.volume_test_required_dialog_btn_try_again,
        buttonText4Res = R.string.volume_test_required_dialog_btn_take_test_later,
        Callback3 = ::onTryAgainClicked,
        Callback4 = ::onTakeTheTestLaterClicked,
        isButton3enabled = MutableLiveData(true)
    )

    init {
        // Back press and outside taps are ignored; the user must retry or defer the test.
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
        val binding = DialogVolumeTestRequiredFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        binding.state = dialogState
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun onTryAgainClicked() {
        // The dialog stays open while the volume is rechecked; nothing here closes it.
        viewModel.recheckVolume()
    }

    private fun onTakeTheTestLaterClicked() {
        // Leaves the dialog first, then reports the deferral to the activity-scoped container view
        // model.
        findNavController().navigateUp()
        dialogViewModel.onCompleteTestLater()
    }
}
