package com.valviren.features.languagetest.screensharingcanceltestdialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.ui.components.ErrorViewModel
import app.bindings.imagebutton.OneButtonDialogBinding
import com.valviren.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import selbezo.ScreenSharingCancelTestDialogFragmentArgs
import app.belvaza.BelvaZaViewModel
import app.flow.sittings.CancellationReason
import app.ui.components.getNavigationContainer
import navigation.AssessmentNavigator as ScreenSharingManager

/**
 * A [DialogFragment] shown to the student if the browser screen-sharing dialog is canceled, to provide some
 * basic information.
 */
class ScreenSharingCancelTestDialogFragment : DialogFragment(), KoinComponent {

    /**
     * The view model is scoped to this dialog itself, so its state lives and dies with the dialog
     * rather than with the host screen.
     */
    private val dialogViewModel by viewModel<BelvaZaViewModel>(ownerProducer = { this })

    /**
     * Arguments passed into the dialog fragment.
     */
    private val stateViewModel: ScreenSharingCancelTestDialogFragmentArgs by navArgs()

    /**
     * The dialog content to be bound through data binding.
     */
    private val dialogConfig = ErrorViewModel(
        iconRes = R.drawable.ic_icon_alert_100,
        alertDescriptionRes = R.string.dialog_sharing_cancel_icon_description,
        titleRes = R.string.dialog_sharing_cancel_title,
        subtitleRes = R.string.dialog_sharing_cancel_body,
        buttonRes = R.string.dialog_sharing_cancel_positive,
        onButtonClicked = (::onTryLaterClicked),
        isUIEnabled = MutableLiveData(true)
    )

    private val screenSharingManager: ScreenSharingManager by inject()

    /**
     * Style and cancelability are set at construction so they apply before the dialog is first
     * created.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
        // Back press and outside taps cannot dismiss the dialog; the only way out is the primary
        // button.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is rethemed with the theme id passed in the navigation arguments, so the
        // dialog takes on the theme of the screen that opened it.
        val binding = OneButtonDialogBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), stateViewModel.themeId)),
            container
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(dialogConfig)
        }
        return binding.root
    }

    /**
     * Pressing the button ends the assessment and asks for a later attempt; it does not retry
     * screen sharing.
     */
    private fun onTryLaterClicked() {
        dialogViewModel.terminateAssessment(isFutureRequested = true)
    }

    /**
     * No file declares it, so it is the dialog's own: the test ends as cancelled by the shared screen,
     * then the injected navigator (the fragment's AssessmentNavigator, as SelbeZoProvider's case 0
     * resolves it) leaves the test for the dashboard, its one member that leaves the test.
     */
    private fun BelvaZaViewModel.terminateAssessment(isFutureRequested: Boolean) {
        terminateTest(CancellationReason.TEST_CANCELLED_SHARED_SCREEN)
        screenSharingManager.navigateToDashboard(getNavigationContainer())
    }
}
