package com.valviren.features.languagetest.violationabusewarningdialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.analytics.screen.ScreenViewEvent
import app.bindings.imagebutton.TwoButtonDialogBinding
import app.dialogs.BaseDialogFragment
import volumecheck.ScreenEventObserver
import app.ui.components.DialogContent
import app.violation.Decision
import app.violation.ViolationAbuseViewModel
import app.lanmetia.DialogDependencyProvider
import com.valviren.features.languagetest.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ViolationAbuseWarningDialogFragment : BaseDialogFragment(), KoinComponent {

    private val viewModel: ViolationAbuseViewModel by viewModels()
    private val warningViewModel: WarningViewModel by viewModels()

    private val themeHolder: ViolationAbuseWarningDialogFragmentArgs by navArgs()
    /**
     * Lazy because requireContext() fails before the fragment is attached. It is first read in
     * onCreateView, when a context exists.
     */
    private val viewState: DialogContent by lazy {
        DialogContent(
            body = requireContext().getString(viewModel.value.messageId),
            title = requireContext().getString(viewModel.value.titleId),
            positiveText = requireContext().getString(viewModel.value.positiveButtonTextId),
            onPositiveClicked = { viewModel.decisionMade(Decision.POSITIVE) },
            onNegativeClicked = { viewModel.decisionMade(Decision.NEGATIVE) },
            negativeText = viewModel.value.negativeButtonTextId?.let { requireContext().getString(it) },
            shouldShowImage = true,
            drawableID = viewModel.value.imageResourceId,
            contentDescriptionID = viewModel.value.imageDescriptionId
        )
    }
    private val screenEventObserver = ScreenEventObserver(this)
    private val dialogDependencies: DialogDependencyProvider by inject()

    /**
     * Style and cancelability are set at construction so they apply before the dialog is shown.
     */
    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
        // Not cancelable, so the dialog closes only through one of the two decisions.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applies the theme passed through the navigation arguments to everything this inflater
        // creates.
        val contextWrapper = ContextThemeWrapper(requireContext(), themeHolder.themeId)
        val binding =
            DataBindingUtil.inflate<TwoButtonDialogBinding>(
                inflater.cloneInContext(contextWrapper),
                R.layout.dialog_generic_two_button_fragment,
                container,
                false
            )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewState
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // resume on a new view.
        warningViewModel.visibility
            .asLiveData()
            .observe(viewLifecycleOwner, screenEventObserver)
    }

    override val screenTag: String
        get() = ViolationAbuseWarningDialogFragment::class.java.simpleName

    override val screenViewEvent: ScreenViewEvent
        get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_VIOLATION_WARNING
}
