/*
 * Shows a non-cancelable two-button dialog about a volume check issue, with a DialogContent state
 * bound to a two-button image layout. Both buttons close the dialog first and then launch work in
 * the scope of VolumeViewModel. That view model is scoped to the preflight checks container graph,
 * so it outlives this dialog while the graph stays on the back stack. Try again applies the RETRY
 * choice and resumes playback. Take later applies ABANDON and asks the activity-scoped container
 * view model to emit its exam flow event.
 */
package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.screenview.DialogScreenViewHost
import app.ui.components.DialogContent
import app.permissions.RetryChoice
import app.preflight.flows.PFCContainerViewModel
import app.binding5.ImageTwoButtonBaseBinding as DialogVolumeTestRequiredFragmentBinding
import com.valviren.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import volumecheck.VolumeViewModel
import volumecheck.applyVolumeTestResult
import volumecheck.emitPlaybackResumed

class VolumeTestRequiredDialogFragment : DialogScreenViewHost() {

    override val className get() = "VolumeTestRequiredDialogFragment"
    override val screenName get() = ScreenViewEvent.SCREEN_VIEW_VOLUME_CHECK_ISSUE.displayName

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * The factory is used only if the graph's store holds no VolumeViewModel yet.
     */
    private val viewModel: VolumeViewModel by navGraphViewModels(R.id.preflight_checks_container_graph) { viewModelFactory }
    private val dialogViewModel: PFCContainerViewModel by activityViewModels { viewModelFactory }

    private val dialogState = DialogContent(
        R.drawable.volume_alert,
        R.string.volume_test_required_icon_description,
        R.string.volume_test_required_dialog_title,
        R.string.volume_test_required_dialog_body,
        null,
        null,
        R.string.volume_test_required_dialog_btn_try_again,
        R.string.volume_test_required_dialog_btn_take_test_later,
        ::onTryAgainClicked,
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
        val binding = DialogVolumeTestRequiredFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        binding.setState(dialogState)
        // Lets the layout observe the LiveData held in dialogState.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * DialogActionCallback's case 7, moved: the dialog closes, the retry is logged and the test sound plays again.
     */
    private fun onTryAgainClicked() {
        // popBackStack removes only this dialog; the launched work below uses only the view model,
        // not the fragment's view.
        findNavController().popBackStack()
        // The result is applied off the main thread while playback resumption is launched separately, so the two may
        // finish in either order.
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.applyVolumeTestResult(RetryChoice.RETRY) }
        viewModel.viewModelScope.launch { viewModel.emitPlaybackResumed() }
    }

    private fun onTakeTheTestLaterClicked() {
        findNavController().navigateUp()
        // DialogActionCallback's case 8, moved: the deferral is logged and the checks go on through the container.
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.applyVolumeTestResult(RetryChoice.ABANDON) }
        // This is called right after the launch and does not wait for it, so the exam flow event
        // is not ordered against the ABANDON result being applied.
        dialogViewModel.emitExamFlowEvent()
    }
}
