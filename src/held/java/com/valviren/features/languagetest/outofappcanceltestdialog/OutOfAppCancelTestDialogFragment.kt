package com.valviren.features.languagetest.outofappcanceltestdialog

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import basedialog.BaseDialogFragment
import com.valviren.features.languagetest.navigation.LanguageTestNavigator
import app.bindings.imagebutton.OneButtonDialogBinding
import app.ui.components.ImageOneButtonState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.languagetest.canceldialog.OutOfAppCancelTestDialogFragmentArgs
import testresources.R
import app.belvaza.BelvaZaViewModel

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

    private val viewModel: BelvaZaViewModel by viewModels()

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
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), args.themeResId)
        // Inflates with the theme passed in the navigation arguments rather than the one set in
        // init.
        val contextAwareInflater = inflater.cloneInContext(contextThemeWrapper)
        return OneButtonDialogBinding.inflate(contextAwareInflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                state = dialogState
            }
            .root
    }
}
