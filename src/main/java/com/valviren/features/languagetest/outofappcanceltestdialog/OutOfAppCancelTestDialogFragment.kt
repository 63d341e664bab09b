package com.valviren.features.languagetest.outofappcanceltestdialog

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import navigation.AssessmentNavigator as LanguageTestNavigator
import app.bindings.imagebutton.OneButtonDialogBinding
import app.ui.components.ErrorViewModel
import app.ui.components.ImageOneButtonState
import app.ui.components.getNavigationContainer
import app.flow.sittings.CancellationReason
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.languagetest.canceldialog.OutOfAppCancelTestDialogFragmentArgs
import com.valviren.R
import app.belvaza.BelvaZaViewModel
import app.belvaza.DialogViewModelProvider

/**
 * Non-cancelable notice shown after the test is cancelled for leaving the app; its content comes
 * from OutOfAppCancelDialogBehavior.
 */
class OutOfAppCancelTestDialogFragment : BaseDialogFragment(), KoinComponent {

    init {
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_ESCore_PaddedDialog
        )
        // Back press and outside taps can't close it, so only the dialog's own button acts.
        isCancelable = false
    }

    private val args: OutOfAppCancelTestDialogFragmentArgs by navArgs()

    private val viewModel: BelvaZaViewModel by viewModels { DialogViewModelProvider() }

    /**
     * Lazy, so the provider is asked only when the view is first inflated, and the same state is
     * reused if the view is recreated.
     */
    private val dialogState: ImageOneButtonState by lazy {
        OutOfAppCancelDialogBehavior.getDialogProvider()
    }

    private val navigator: LanguageTestNavigator by inject()

    override val screenName: String
        get() = "OutOfAppCancelTestDialogFragment"

    override val screenView: ScreenViewEvent
        get() = ScreenViewEvent.SCREEN_VIEW_OUT_OF_APP_CANCEL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog theme comes from the navigation arguments
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), args.themeId)
        // Inflates with the theme passed in the navigation arguments rather than the one set in
        // init.
        val contextAwareInflater = inflater.cloneInContext(contextThemeWrapper)
        return OneButtonDialogBinding.inflate(contextAwareInflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                setViewModel(dialogState)
            }
            .root
    }

    /**
     * The dialog's content, as the compiled OutOfAppCancelDialogProvider builds it: its one button
     * abandons the test.
     */
    private fun OutOfAppCancelDialogBehavior.getDialogProvider(): ImageOneButtonState = ErrorViewModel(
        iconRes = R.drawable.ic_icon_alert_100,
        alertDescriptionRes = R.string.dialog_ooa_cancel_icon_description,
        titleRes = R.string.dialog_ooa_cancel_title,
        subtitleRes = R.string.dialog_ooa_cancel_body,
        buttonRes = R.string.dialog_ooa_cancel_positive,
        onButtonClicked = ::abandonTest,
        isUIEnabled = MutableLiveData(true)
    )

    /**
     * As the compiled click (ReferenceInvoker's case 9) runs it: the test ends as cancelled for the
     * time out of the app, then the navigator leaves the test for the dashboard.
     */
    private fun abandonTest() {
        viewModel.terminateTest(CancellationReason.TEST_CANCELLED_TIME_OUT_OF_APP)
        navigator.navigateToDashboard(getNavigationContainer())
    }
}

/**
 * Names the out-of-app cancel dialog's behaviour; the fragment gives it its content.
 */
internal object OutOfAppCancelDialogBehavior
