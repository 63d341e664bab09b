package com.valviren.features.talvenex.mirator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import databinding.FragmentPfcContainerOpenBinding
import app.preflight.flows.PFCContainerViewModel
import preflight.PFCFlowStep

internal class MiraTorFlowContainer : Fragment() {

    private val viewModel by activityViewModels<PFCContainerViewModel> {
        viewModelFactory
    }

    /**
     * Deferred until first use because requireActivity() fails before attachment.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PFCContainerViewModel.Factory(requireActivity().application)
    }

    private val uiStateObserver = Observer<PFCFlowStep?> {
        // A null step is ignored; each non-null emission enters its flow, and a redelivered value
        // on view recreation enters it again.
        it?.enterFlow(context = requireContext(), viewModel = viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPfcContainerOpenBinding.inflate(layoutInflater, container, false)
            .apply { clickListener = View.OnClickListener { viewModel.onOpenFlowButtonClick() } }
            .also { it.lifecycleOwner = viewLifecycleOwner }
            .also { viewModel.createAsyncSetup() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed while the
        // fragment stays alive.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner, uiStateObserver)
        viewModel.startAsyncSetupCountdown()
    }

}
