package com.valviren.features.dashboard.dialogs.writingdisabled

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings.imagebutton.OneButtonDialogBinding
import app.ui.components.ErrorViewModel
import core.R

/**
 * Frameless dialog using the generated OneButtonDialogBinding rather than DataBindingUtil.
 */
class WritingDisabledDialogFragment : DialogFragment() {

    private val viewState by lazy { ErrorViewModel() }

    private val isEnabled = MutableLiveData<Boolean>()

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        // Initial value is true, assigned when the fragment is constructed.
        isEnabled.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = OneButtonDialogBinding.inflate(inflater, container, false).apply() {
            viewModel = viewState
            // Tied to the view lifecycle, not the fragment, so bindings stop on onDestroyView.
            lifecycleOwner = viewLifecycleOwner
        }.root
        return view
    }
}
