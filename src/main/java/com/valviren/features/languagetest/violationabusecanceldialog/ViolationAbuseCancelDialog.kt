/*
 * Shows a one-button alert dialog for an abuse cancellation that the user cannot dismiss, themed
 * from the navigation argument's theme id. The layout is bound to a fixed state of icon, title,
 * body and button strings, with the UI enabled. Pressing the button first reports the click to the
 * violation view model, then has the navigator go to the dashboard through this fragment's
 * navigation container.
 */
package com.valviren.features.languagetest.violationabusecanceldialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.bindings.imagebutton.OneButtonDialogBinding
import app.ui.components.ErrorViewModel as ImageOneButtonState
import app.violation.ViolationAbuseViewModel
import navigation.AssessmentNavigator
import app.ui.components.getNavigationContainer
import app.lanmetia.ViolationAbuseCancelDialogArgs
import com.valviren.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ViolationAbuseCancelDialog : DialogFragment(), KoinComponent {

    /**
     * Only themeId is read from these arguments, to theme the inflated layout.
     */
    private val themeHolder: ViolationAbuseCancelDialogArgs by navArgs()
    private val dialogConfig: ViolationAbuseViewModel by viewModel()
    /**
     * This is built when the fragment is constructed, with isUIEnabled already true, so the button
     * works as soon as the view binds; the click is routed to onOkClicked.
     */
    private val dialogState = ImageOneButtonState(
        R.drawable.ic_icon_alert_100,
        R.string.dialog_abuse_cancel_icon_description,
        R.string.dialog_abuse_cancel_title,
        R.string.dialog_abuse_cancel_body,
        R.string.dialog_abuse_cancel_positive,
        onButtonClicked = ::onOkClicked,
        isUIEnabled = MutableLiveData(true)
    )
    private val dialogDependencies: AssessmentNavigator by inject()

    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
        // Back presses and outside taps don't close the dialog, so the button is the way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater with this themed context makes every view in the binding take the
        // theme from the arguments.
        val contextWrapper = ContextThemeWrapper(requireContext(), themeHolder.themeId)
        val binding = OneButtonDialogBinding.inflate(inflater.cloneInContext(contextWrapper), container, false)
        // The view lifecycle owner lets the binding observe the state's LiveData, such as
        // isUIEnabled, while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(dialogState)
        return binding.root
    }

    // Then the test is left, as the compiled click (DialogActionCallback's case 26) leaves it.
    private fun onOkClicked() {
        // The view model hears about the click before navigation moves away from this dialog.
        dialogConfig.onOkClicked()
        dialogDependencies.navigateToDashboard(getNavigationContainer())
    }
}
