package com.valviren.features.dashboard.dialogs.waitingformarking

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.components.ErrorViewModel
import core.R
import app.dashboard.databinding.BaseImageOneButtonBinding

/**
 * Frameless dialog shown while marking is pending.
 */
class WaitingForMarkingDialogFragment : DialogFragment() {

    private val viewState by lazy { ErrorViewModel() }

    /**
     * Starts as true at construction, with no later write in this class.
     */
    private val isWaiting = MutableLiveData(true)

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = DataBindingUtil.inflate<BaseImageOneButtonBinding>(
            inflater, R.layout.dialog_waiting_for_marking, container, false
        ).apply {
            // The binding renders from a fresh ErrorViewModel created lazily on first view
            // creation.
            viewModel = viewState
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
