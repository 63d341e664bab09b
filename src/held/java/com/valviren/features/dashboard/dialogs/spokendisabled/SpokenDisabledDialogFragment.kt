package com.valviren.features.dashboard.dialogs.spokendisabled

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.components.ErrorViewModel
import core.R
import app.dashboard.databinding.FrameImageBaseBinding

/**
 * Dialog drawn without a frame, showing the spoken-disabled container layout.
 */
class SpokenDisabledDialogFragment : DialogFragment() {

    private val viewState by lazy { ErrorViewModel() }

    private val isEnabled = MutableLiveData<Boolean>()

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        // Set in init so the value is present before any observer attaches.
        isEnabled.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the dialog attaches the returned view itself.
        val view: View = DataBindingUtil.inflate<FrameImageBaseBinding>(
            inflater, R.layout.spoken_dialog_disabled_container, container, false
        ).apply {
            viewModel = viewState
            // Bound to the view lifecycle so LiveData updates stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
