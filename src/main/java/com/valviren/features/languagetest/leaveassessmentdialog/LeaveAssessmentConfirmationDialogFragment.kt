/*
 * Asks the user to confirm leaving a test in a dialog with two buttons: back only dismisses it,
 * and exit ends the test and returns to the dashboard. The navigation arguments supply the theme
 * for inflating the two-button layout and the ordinal of the cancellation reason. No click
 * listeners are set here; instead a DialogContent holding the icon, texts and actions is bound to
 * the layout. Its exit action goes through the view model and then through a lazily obtained
 * navigator.
 */
package com.valviren.features.languagetest.leaveassessmentdialog

import org.koin.core.component.KoinComponent
import app.analytics.screen.ScreenViewEvent
import app.assessment.DradaNexStrings
import app.bindingkeys.DrawableResources as DrawableIds
import app.bindingkeys.StyleResources as StyleIds
import app.databinding2.ImageTwoButtonBinding as DialogFragmentLeaveAssessmentBinding
import app.belvaza.BelvaZaViewModel
import app.belvaza.DialogViewModelProvider
import app.flow.sittings.CancellationReason
import app.ui.base.BaseDialogFragment
import app.ui.components.DialogContent
import app.ui.components.getNavigationContainer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import languagetest.leaveassessment.LeaveAssessmentConfirmationDialogFragmentArgs as LeaveAssessmentConfirmationDialogArgs
import languagetest.leaveassessment.LeaveAssessmentDialogProvider
import navigation.AssessmentNavigator

class LeaveAssessmentConfirmationDialogFragment : BaseDialogFragment(), KoinComponent {

    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    /**
     * The navigation arguments: themeId styles the inflated layout, and belvaZaReasonOrdinal picks
     * the cancellation reason used on exit.
     */
    private val themeViewModel by navArgs<LeaveAssessmentConfirmationDialogArgs>()

    private val viewModel: BelvaZaViewModel by viewModels { DialogViewModelProvider() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the context in the theme from the arguments makes every view in the layout
        // resolve its attributes against that theme instead of the host's.
        val customizedInflater = inflater.cloneInContext(
            ContextThemeWrapper(requireContext(), themeViewModel.themeId)
        )

        val binding =
            DialogFragmentLeaveAssessmentBinding.inflate(customizedInflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = dialogConfig

        return binding.root
    }

    /**
     * Built during construction, so it is ready before onCreateView reads it. The function
     * references bind the negative button to dismissing and the positive one to ending the test,
     * and enabledLiveData starts as true.
     */
    private val dialogConfig =
        DialogContent(
            iconRes = DrawableIds.ic_icon_alert_100,
            iconTint = DradaNexStrings.dialog_error_generic_alert_icon_description,
            titleRes = DradaNexStrings.leave_test_dialog_title,
            messageRes = DradaNexStrings.leave_test_dialog_body,
            titleText = null,
            messageText = null,
            negativeRes = DradaNexStrings.leave_test_dialog_btn_back,
            positiveRes = DradaNexStrings.leave_test_dialog_btn_exit,
            negativeAction = ::onBackClicked,
            positiveAction = ::onExitTheTestClicked,
            enabledLiveData = MutableLiveData(true)
        )

    override val screenName: String
        get() = "LeaveAssessmentConfirmationDialogFragment"
    override val screenView: ScreenViewEvent
        get() = ScreenViewEvent.SCREEN_VIEW_LEAVE_ASSESSMENT_CONFIRMATION

    private fun onExitTheTestClicked() {
        viewModel.exitTestClicked(isDialog = true)
    }

    private val assessmentNavigator by lazy { LeaveAssessmentDialogProvider(this, 0)() as AssessmentNavigator }

    /**
     * The exit as the compiled click (ReferenceInvoker's case 6) runs it: the test ends with the reason
     * the dialog was opened with, then the activity's navigation leaves the test for the dashboard.
     */
    private fun BelvaZaViewModel.exitTestClicked(isDialog: Boolean) {
        // first throws NoSuchElementException if no CancellationReason has the passed ordinal; for
        // example, ordinal 1 picks the second constant. The test is ended before navigation leaves
        // for the dashboard.
        terminateTest(CancellationReason.values().first { it.ordinal == themeViewModel.belvaZaReasonOrdinal })
        assessmentNavigator.navigateToDashboard(getNavigationContainer())
    }

    private fun onBackClicked() {
        dismiss()
    }

    private val lazyDependency: LanguagetestCommonDependencies by lazy {
        LanguagetestCommonDependencies()
    }
}
