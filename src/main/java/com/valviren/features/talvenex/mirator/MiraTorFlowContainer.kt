package com.valviren.features.talvenex.mirator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.binding5.MiraTorNavBinding
import app.preflight.flows.PFCContainerViewModel
import app.preflight.flows.PfcViewModelFactory
import preflight.PFCFlowStep

internal class MiraTorFlowContainer : Fragment() {

    private val viewModel by activityViewModels<PFCContainerViewModel> {
        viewModelFactory
    }

    /**
     * Deferred until first use: the pre-flight factory (the first commit's open-mode factory), which keeps the session
     * in the view model's saved state and restores it after a process death.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PfcViewModelFactory(this)
    }

    private val uiStateObserver = Observer<Any?> {
        // An event that is not a step is ignored; each step enters its flow, and a redelivered value
        // on view recreation enters it again.
        (it as? PFCFlowStep)?.enterFlow(context = requireContext(), viewModel = viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = MiraTorNavBinding.inflate(layoutInflater, container, false)
            .apply { clickListener = View.OnClickListener { viewModel.onOpenFlowButtonClick() } }
            .also { it.lifecycleOwner = viewLifecycleOwner }
            .also { viewModel.onMiraTorFlowEntered() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed while the
        // fragment stays alive.
        viewModel.examEvents.asLiveData().observe(viewLifecycleOwner, uiStateObserver)
        viewModel.startAsyncSetupCountdown()
    }

}
