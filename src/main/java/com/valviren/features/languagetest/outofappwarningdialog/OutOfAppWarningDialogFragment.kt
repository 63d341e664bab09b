/*
 * Shows a warning that cannot be cancelled when the user leaves the app during a test, with
 * buttons to return or to cancel. The buttons do not act directly: they emit actions into
 * DialogViewModel's action flow. onViewCreated observes that flow as LiveData tied to the view
 * lifecycle. actionObserver then either pops the navigation stack back below the warning and
 * dismisses it, or finishes the exam with an error and goes to the dashboard. The buttons are
 * enabled according to the view model's visibleState.
 */
package com.valviren.features.languagetest.outofappwarningdialog

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.ui.components.getNavigationContainer
import navigation.AssessmentNavigator as LanguageTestNavigator
import com.valviren.R as CommonR
import app.bindings.imagebutton.ImageContainerBinding
import app.ui.components.DialogContent as ImageTwoButtonState
import app.exam.model.ExamErrorType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core2.OutOfAppWarningDialogFragmentArgs as DialogFragmentArgs
import app.core2.DialogViewModel
import com.valviren.R
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.belvaza.BelvaZaViewModel
import app.belvaza.DialogViewModelProvider

class OutOfAppWarningDialogFragment : BaseDialogFragment(), KoinComponent {

    override val screenView = ScreenViewEvent.SCREEN_VIEW_OUT_OF_APP_WARNING
    override val screenName: String = "OutOfAppWarningDialogFragment"

    init {
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_ESCore_PaddedDialog
        )
        // Back presses and outside taps do not close the warning, so one of its two buttons must
        // be used.
        isCancelable = false
    }

    private val args: DialogFragmentArgs by navArgs()

    private val viewModel: BelvaZaViewModel by viewModels { DialogViewModelProvider() }
    /**
     * The factory builds DialogViewModel from args.invalidationReason. It runs only on first
     * access, once the fragment already holds its navigation arguments.
     */
    private val stateViewModel: DialogViewModel by viewModels { viewModelFactory { initializer { DialogViewModel(args.invalidationReason) } } }
    /**
     * Built lazily because dialogProvider reads stateViewModel. Building it during construction
     * would touch the view model before the fragment is attached. The first access is setViewModel
     * in onCreateView.
     */
    private val dialogState: ImageTwoButtonState by lazy {
        OutOfAppWarningDialogBehavior.dialogProvider
    }

    /**
     * One observer instance serves every view this fragment creates. Each action is handled on the
     * main thread as LiveData delivers it.
     */
    private val actionObserver = Observer<OutsideAppDialogActions> { action ->
        when (action) {
            is OutsideAppDialogActions.ReturnToAppAction -> {
                // The navigation stack is popped before the dialog window is dismissed.
                handleResetNavigationStackUntilInstruction()
                dismiss()
            }

            is OutsideAppDialogActions.CancelTestAction -> {
                // This error type records that the user chose to cancel from the out-of-app
                // warning.
                viewModel.finishExamWithError(
                    ExamErrorType.CANCELED_OUT_OF_APP_CLICK_YES
                )
                // Then the test is left, as the compiled click (ReferenceInvoker's case 10) leaves it.
                navigator.navigateToDashboard(getNavigationContainer())
            }
        }
    }

    private val navigator: LanguageTestNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog theme comes from the navigation arguments
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), args.themeId)
        val contextAwareInflater = inflater.cloneInContext(contextThemeWrapper)
        // DataBindingUtil.inflate is typed by the caller. The layout id must generate
        // ImageContainerBinding, or the cast fails at runtime.
        return DataBindingUtil.inflate<ImageContainerBinding>(
            contextAwareInflater,
            CommonR.layout.dialog_generic_two_button_fragment,
            container,
            false
        )
            .apply {
                lifecycleOwner = viewLifecycleOwner
                // This is the first read of dialogState, so the lazy state is built here.
                setViewModel(dialogState)
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData collects the action flow only while the view is at least started. Observing
        // with viewLifecycleOwner removes the observer when the view is destroyed and adds it
        // again when the view is recreated.
        stateViewModel.action.asLiveData().observe(viewLifecycleOwner, actionObserver)
    }

    /**
     * The warning's content, as the compiled DialogLambda's case 2 builds it: its buttons send the
     * return or the cancel to the action stream, and they are enabled while the warning shows.
     */
    private val OutOfAppWarningDialogBehavior.dialogProvider: ImageTwoButtonState
        get() = ImageTwoButtonState(
            R.drawable.ic_icon_alert_100,
            R.string.dialog_ooa_warning_icon_description,
            R.string.dialog_ooa_warning_title,
            R.string.dialog_ooa_warning_body,
            null,
            null,
            R.string.dialog_ooa_warning_positive,
            R.string.dialog_ooa_warning_negative,
            { stateViewModel.action.tryEmit(OutsideAppDialogActions.ReturnToAppAction); Unit },
            { stateViewModel.action.tryEmit(OutsideAppDialogActions.CancelTestAction); Unit },
            stateViewModel.visibleState.asLiveData()
        )

    /**
     * Takes the test's navigation back to the screen under the warning: the warning's own entry and
     * whatever is above it leave the stack.
     */
    private fun handleResetNavigationStackUntilInstruction() {
        // With inclusive true, the most recent entry for this destination is removed along with
        // everything above it. If that destination is not on the stack, the call returns false and
        // pops nothing.
        findNavController().popBackStack(R.id.on_out_of_app_warning_dialog_requested, true)
    }
}

/**
 * Names the out-of-app warning's behaviour; the fragment gives it its content.
 */
internal object OutOfAppWarningDialogBehavior
