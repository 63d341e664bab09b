/*
 * Hosts the SandboxReportDetailsComponentsContent composable inside a fragment, through a binding
 * that holds a ComposeView, and returns the binding's root as the fragment view.
 */
package com.valviren.sandbox.dashboard.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dashboard.binding.ComposeViewBinding

class SandboxReportDetailsComponentsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComposeViewBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle stops its observers when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val composeView = binding.composeView
        composeView.apply {
            setContent { SandboxReportDetailsComponentsContent() }
        }
        return binding.root
    }
}
