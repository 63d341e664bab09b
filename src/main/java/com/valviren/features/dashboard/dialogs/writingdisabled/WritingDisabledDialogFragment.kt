/*
 * Shows a frameless dialog for the disabled writing test, with a shield icon, title, subtitle and
 * one button. The lazily built ErrorViewModel and the fragment share the isEnabled LiveData.
 * Clicking the button first sets isEnabled to false and then pops the navigation back stack. The
 * init block sets the style and seeds the flag to true before any view is made.
 */
package com.valviren.features.dashboard.dialogs.writingdisabled

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings.imagebutton.OneButtonDialogBinding
import app.ui.components.ErrorViewModel
import androidx.navigation.fragment.findNavController
import app.events2.DashboardStrings
import app.events2.DrawableIds
import com.valviren.R

class WritingDisabledDialogFragment : DialogFragment() {

    /**
     * Lazy, so it is created on the first onCreateView, after init has run.
     */
    private val viewState by lazy { createViewState() }

    /**
     * Public and shared with the view state as isUIEnabled. It is true from construction until the
     * button is clicked.
     */
    val isEnabled = MutableLiveData<Boolean>()

    /** What the dialog shows (ActionThunk's case 17): the writing test's shield and texts, and its button. */
    fun createViewState() = run {
        ErrorViewModel(
            iconRes = DrawableIds.shield_dashboard_blue_with_clock,
            alertDescriptionRes = DashboardStrings.dialog_writing_disable_image_content_description,
            titleRes = DashboardStrings.dialog_writing_disable_title,
            subtitleRes = DashboardStrings.dialog_writing_disable_subtitle,
            buttonRes = DashboardStrings.dialog_writing_disable_button,
            onButtonClicked = this::onButtonClicked,
            isUIEnabled = isEnabled,
        )
    }

    /** The button (DialogActionCallback's case 12): closes the dialog. */
    fun onButtonClicked() {
        // Set false before popping, so anything bound to isUIEnabled is turned off while
        // navigation runs.
        isEnabled.value = false

        // Removes this dialog's destination, which also closes it.
        findNavController().popBackStack()
    }

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        // Must run before the view state is read, so the binding never sees an unset value.
        isEnabled.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the passed inflater with attachToParent false; the dialog adds the root to its
        // window itself.
        val view: View = OneButtonDialogBinding.inflate(inflater, container, false).apply() {
            viewModel = viewState
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
