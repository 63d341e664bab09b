/*
 * Shows a dialog that cannot be cancelled when the microphone is disabled during a test. Its one
 * button finishes the exam with the microphone-permission error and then sends the user to the
 * dashboard. onCreateView inflates the layout with a theme from the navigation arguments. It then
 * binds a fixed state whose click handler is onOkClicked.
 */
package com.valviren.features.languagetest.microphonedisabledcanceltestdialog

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.ui.components.getNavigationContainer
import navigation.AssessmentNavigator as LanguageTestNavigator
import app.ui.components.ErrorViewModel as ImageOneButtonState
import app.exam.model.ExamErrorType
import microphoneargs.MicrophoneDisabledCancelTestDialogFragmentArgs
import app.databinding2.ImageOneButtonBinding as DialogFragmentMicrophoneDisabledCancelTestBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.valviren.R
import app.belvaza.BelvaZaViewModel
import app.belvaza.DialogViewModelProvider

class MicrophoneDisabledCancelTestDialogFragment : BaseDialogFragment(), KoinComponent {

    override val screenView = ScreenViewEvent.SCREEN_VIEW_MICROPHONE_DISABLED_CANCEL_TEST

    override val screenName: String = "MicrophoneDisabledCancelTestDialogFragment"

    init {
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_ESCore_PaddedDialog
        )
        // Back presses and taps outside the dialog do not close it, so the user has to press the
        // button.
        isCancelable = false
    }

    private val viewModel: BelvaZaViewModel by viewModels { DialogViewModelProvider() }

    /**
     * The state is built when the fragment is created. onButtonClicked is bound to this fragment
     * instance. isUIEnabled starts at true and nothing here changes it, so the button stays
     * enabled.
     */
    private val dialogState = ImageOneButtonState(
        iconRes = R.drawable.ic_icon_alert_100,
        alertDescriptionRes = R.string.dialog_camera_disabled_icon_description,
        titleRes = R.string.dialog_microphone_disabled_title,
        subtitleRes = R.string.dialog_microphone_disabled_body,
        buttonRes = R.string.dialog_microphone_disabled_positive_btn,
        onButtonClicked = ::onOkClicked,
        isUIEnabled = MutableLiveData(true)
    )

    private val args: MicrophoneDisabledCancelTestDialogFragmentArgs by navArgs()

    private val navigator: LanguageTestNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog theme comes from the navigation arguments
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), args.themeId)
        // Cloning the inflater keeps its factories but swaps in the themed context, so every view
        // the binding inflates picks up args.themeId.
        val contextAwareInflater = inflater.cloneInContext(contextThemeWrapper)
        val binding = DialogFragmentMicrophoneDisabledCancelTestBinding.inflate(contextAwareInflater, container, false)
        // The binding needs a lifecycle owner to observe LiveData such as isUIEnabled. The view
        // lifecycle stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setState(dialogState)
        return binding.root
    }

    private fun onOkClicked() {
        // The exam is closed with this error type before any navigation happens.
        viewModel.finishExamWithError(ExamErrorType.REQUIRED_PERMISSION_MIC_DISABLED)
        // Then the test is left, as the compiled click (ReferenceInvoker's case 7) leaves it.
        navigator.navigateToDashboard(getNavigationContainer())
    }
}
