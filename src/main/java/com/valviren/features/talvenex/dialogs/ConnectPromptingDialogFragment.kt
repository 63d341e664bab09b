package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.flow.sittings.FlowType
import app.binding5.ConnectCodeBinding
import app.ui.preflight.ConnectCodeDialog
import app.ui.preflight.ConnectPromptingDialogFactory
import app.ui.preflight.NoCodeSignalLambda
import app.ui.preflight.PfcStateUpdateLambda
import app.ui.preflight.ServiceResolver
import app.ui.preflight.TalveNexViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.ExamNavigator
import org.koin.android.ext.android.get
import preflightresources.Layouts as LayoutIds
import app.bindingkeys.StyleResources as StyleIds
import app.screenview.DialogScreenViewHost

/**
 * Non-cancelable dialog asking the user to enter a connect code.
 */
class ConnectPromptingDialogFragment : DialogScreenViewHost() {

    private val syncLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceResolver(this, 0)() as ExamNavigator
    }

    private val connectViewModel: TalveNexViewModel by viewModels(
        factoryProducer = { get<ViewModelProvider.Factory>() }
    )

    init {
        isCancelable = false
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    /**
     * Lazy so that the strings are not read before the fragment is attached; the value is the
     * title with its connect code part coloured (ConnectPromptingDialogFactory's case 1).
     */
    val onBackPressedAction = lazy(ConnectPromptingDialogFactory(this, 1))

    /**
     * The title and the two buttons' texts and handlers (ConnectPromptingDialogFactory's case 2).
     */
    private val connectDialogParams =
        lazy {
            ConnectPromptingDialogFactory(this, 2)() as ConnectCodeDialog
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ConnectCodeBinding>(
            inflater,
            LayoutIds.dialog_connect_code_fragment,
            container,
            false
        )

        binding.apply {
            // The params are computed on first view creation and reused if the view is recreated.
            state = connectDialogParams.value
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_CONNECT_OVERLAY.displayName

    override val className: String
        get() = "ConnectPromptingDialogFragment"

    /**
     * The first button (DialogActionCallback's case 1, moved): logs that a code is coming, closes the prompt and goes on
     * to the assessment details, with no candidate, for the test's skill.
     */
    fun onEnterConnectCodeClicked() {
        val connectViewModel = connectViewModel
        // Launched on Dispatchers.Default before the dismiss below, so the state update is
        // queued on the view model's scope and outlives this dialog.
        connectViewModel.viewModelScope.launch(Dispatchers.Default) { PfcStateUpdateLambda(connectViewModel, true)() }
        dismiss()
        // Navigation runs after dismiss but still reads this fragment's nav controller;
        // currentDestination must be non-null here or the !! throws.
        syncLock.navigateToAssessmentDetails(
            findNavController(),
            findNavController().currentDestination!!.id,
            null, null, null, null,
            when (connectViewModel.pfcDataState.flowType) {
                // A null test type is reported as "UNKNOWN" rather than failing.
                null -> "UNKNOWN"
                FlowType.CORE_SKILLS_FLOW -> "CORE_SKILLS"
                FlowType.SPEAKING_FLOW -> "SPEAKING"
                FlowType.WRITING_FLOW -> "WRITING"
            }
        )
    }

    /**
     * The second button (DialogActionCallback's case 2, moved): logs that no code comes, ends the connect flow with the
     * no-code reason and closes the prompt, with no navigation.
     */
    fun onDismissClicked() {
        val connectViewModel = connectViewModel
        connectViewModel.viewModelScope.launch(Dispatchers.Default) { PfcStateUpdateLambda(connectViewModel, false)() }
        connectViewModel.viewModelScope.launch { NoCodeSignalLambda(connectViewModel)() }
        dismiss()
    }
}
