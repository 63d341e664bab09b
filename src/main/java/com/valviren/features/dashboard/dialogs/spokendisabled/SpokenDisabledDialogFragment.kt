/*
 * Shows a frameless dialog for the disabled speaking test, with an icon, title, subtitle and one
 * button. The ErrorViewModel is built lazily in onCreateView and shares the isEnabled LiveData
 * with the fragment. The button path clears isEnabled, then pops the navigation back stack to
 * close the dialog.
 */
package com.valviren.features.dashboard.dialogs.spokendisabled

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.components.ErrorViewModel
import androidx.navigation.fragment.findNavController
import app.events2.DashboardStrings
import app.events2.DrawableIds
import com.valviren.R
import app.dashboard.databinding.FrameImageBaseBinding

class SpokenDisabledDialogFragment : DialogFragment() {

    /**
     * Built on first access in onCreateView. By then init has already set isEnabled to true.
     */
    private val viewState by lazy { createViewState() }

    /**
     * Passed to the view state as isUIEnabled. It is true from construction and set false only by
     * onButtonClicked.
     */
    val isEnabled = MutableLiveData<Boolean>()

    /** What the dialog shows (ActionThunk's case 14): the speaking test's shield and texts, and its button. */
    fun createViewState() = run {
        ErrorViewModel(
            iconRes = DrawableIds.ic_shield_dashboard_purple_with_clock,
            alertDescriptionRes = DashboardStrings.dialog_spoken_disable_image_content_description,
            titleRes = DashboardStrings.dialog_spoken_disable_title,
            subtitleRes = DashboardStrings.dialog_spoken_disable_subtitle,
            buttonRes = DashboardStrings.dialog_spoken_disable_button,
            onButtonClicked = this::onButtonClicked,
            isUIEnabled = isEnabled,
        )
    }

    /** The button (DialogActionCallback's case 11): closes the dialog. */
    fun onButtonClicked() {
        // Cleared before the pop, so the UI bound to isUIEnabled sees false while the dialog is
        // leaving.
        isEnabled.value = false

        // Closes through the navigation graph rather than dismiss, so the back stack stays in step
        // with what is on screen.
        findNavController().popBackStack()
    }

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        // Seeded here, before any view exists, so the first binding reads true instead of a null
        // value.
        isEnabled.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        val view: View = FrameImageBaseBinding.inflate(
            inflater, container, false
        ).apply {
            viewImageState = viewState
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
