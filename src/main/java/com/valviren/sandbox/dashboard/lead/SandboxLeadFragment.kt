/*
 * Sandbox screen for the lead layout. onCreateView gives the binding a LeadClickHandler and a
 * checked flag that starts at false, and onViewCreated then observes that flag and logs each
 * value.
 */
package com.valviren.sandbox.dashboard.lead

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.dashboard.binding.LeadBaseBinding
import app.lead.LeadClickHandler
import timber.log.Timber

class SandboxLeadFragment : Fragment() {

    private val clickHandler = LeadClickHandler()
    /**
     * lateinit because onViewCreated reads it after onCreateView has assigned it.
     */
    private lateinit var binding: LeadBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LeadBaseBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.lead = clickHandler
            this.checkedData = MutableLiveData(false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed. The
        // safe call skips observing if checkedData is null.
        binding.checkedData?.observe(viewLifecycleOwner) {
            Timber.d("$it data === ${binding.checkedData?.value}")
        }
    }
}
