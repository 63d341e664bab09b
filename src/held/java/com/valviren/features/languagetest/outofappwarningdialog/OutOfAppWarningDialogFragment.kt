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
import basedialog.BaseDialogFragment
import com.valviren.features.languagetest.navigation.LanguageTestNavigator
import commonresources.R as CommonR
import app.bindings.imagebutton.ImageContainerBinding
import dialogstate.ImageTwoButtonState
import app.exam.model.ExamErrorType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core2.DialogFragmentArgs
import app.core2.DialogViewModel
import testresources.R
import app.belvaza.BelvaZaViewModel

/**
 * Non-cancelable warning after leaving the app, offering to return to the test or to cancel it.
 */
class OutOfAppWarningDialogFragment : BaseDialogFragment(), KoinComponent {

    override val screenView = ScreenViewEvent.SCREEN_VIEW_OUT_OF_APP_WARNING
    override val screenName: String = "OutOfAppWarningDialogFragment"

    init {
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_ESCore_PaddedDialog
        )
        // Back press and outside taps can't close it, so the user must pick one of the two
        // actions.
        isCancelable = false
    }

    private val args: DialogFragmentArgs by navArgs()

    private val viewModel: BelvaZaViewModel by viewModels()
    private val stateViewModel: DialogViewModel by viewModels()
    private val dialogState: ImageTwoButtonState by lazy {
        OutOfAppWarningDialogBehavior.dialogProvider
    }

    /**
     * Returning rewinds navigation and then closes the dialog; cancelling ends the exam with the
     * out-of-app error and leaves the dialog for that flow to handle.
     */
    private val actionObserver = Observer<OutsideAppDialogActions> { action ->
        when (action) {
            is OutsideAppDialogActions.ReturnToAppAction -> {
                // The stack is reset before dismiss so that navigation runs while the fragment is
                // still attached.
                handleResetNavigationStackUntilInstruction()
                dismiss()
            }

            is OutsideAppDialogActions.CancelTestAction -> viewModel.finishExamWithError(
                ExamErrorType.CANCELED_OUT_OF_APP_CLICK_YES
            )
        }
    }

    private val navigator: LanguageTestNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog theme comes from the navigation arguments
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), args.themeResId)
        // The clone resolves theme attributes from the theme in the navigation arguments rather
        // than the one set in init.
        val contextAwareInflater = inflater.cloneInContext(contextThemeWrapper)
        return DataBindingUtil.inflate<ImageContainerBinding>(
            contextAwareInflater,
            CommonR.layout.dialog_generic_two_button_fragment,
            container,
            false
        )
            .apply {
                lifecycleOwner = viewLifecycleOwner
                state = dialogState
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle so a recreated view doesn't stack a second observer on
        // the same action stream.
        stateViewModel.action.asLiveData().observe(viewLifecycleOwner, actionObserver)
    }
}
