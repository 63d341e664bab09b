/*
 * Shows a frameless, padded dialog whose layout is data-bound to a ResumePeerMarkingViewModel
 * scoped to this fragment. onCreateView inflates the layout, hands it the view model and the
 * view's lifecycle owner, and returns its root.
 */
package com.valviren.features.dashboard.dialogs.resumepeermarking

import dashboardbinding.DialogResumePeerMarkingBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.valviren.R
import common.ResumePeerMarkingViewModel

class ResumePeerMarkingDialogFragment : DialogFragment() {

    init {
        // The style is set in init so it is in place before DialogFragment builds its dialog,
        // which is when the style is read.
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
    }

    private val dependencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InitDependency(this) }

    private val viewModel: ResumePeerMarkingViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to the fragment, so it survives view
        // recreation but not the fragment itself.
        ViewModelProvider(this)[ResumePeerMarkingViewModel::class.java]
    }

    val inProgress = MutableLiveData(true)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = DataBindingUtil.inflate<DialogResumePeerMarkingBinding>(
            inflater,
            R.layout.dialog_resume_peer_marking,
            container,
            false
        )
        binding.viewModel = viewModel
        // With viewLifecycleOwner, LiveData bindings stop observing when the view is destroyed,
        // not only when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }


}

private class InitDependency(val fragment: ResumePeerMarkingDialogFragment) {

}
