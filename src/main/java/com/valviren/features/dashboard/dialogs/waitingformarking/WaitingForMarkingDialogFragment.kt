/*
 * Shows a frameless dialog saying a result is waiting for marking, with an icon, title, subtitle
 * and one button. The button pops the navigation back stack to close it. The isUIEnabled flag it
 * binds starts true, and nothing in this class changes it.
 */
package com.valviren.features.dashboard.dialogs.waitingformarking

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
import app.dashboard.databinding.BaseImageOneButtonBinding

class WaitingForMarkingDialogFragment : DialogFragment() {

    /**
     * Declared above isWaiting but lazy, so isWaiting is already initialised when onCreateView
     * first reads this.
     */
    private val viewState by lazy {
        ErrorViewModel(
            iconRes = DrawableIds.ic_shield_dashboard_amber_with_clock,
            alertDescriptionRes = DashboardStrings.dialog_waiting_for_marking_image_content_description,
            titleRes = DashboardStrings.dialog_waiting_for_marking_title,
            subtitleRes = DashboardStrings.dialog_waiting_for_marking_subtitle,
            buttonRes = DashboardStrings.dialog_waiting_for_marking_button,
            onButtonClicked = { findNavController().popBackStack() },
            isUIEnabled = isWaiting,
        )
    }

    /**
     * Starts as true and is only read through the view state.
     */
    private val isWaiting = MutableLiveData(true)

    init {
        // Set in the constructor so the style applies when the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = BaseImageOneButtonBinding.inflate(
            inflater, container, false
        ).apply {
            // The whole dialog reads from this single view state; the lifecycle owner lets its
            // LiveData update the layout.
            viewModel = viewState
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
