/*
 * Shows the certificate layout in a sandbox fragment. The layout is filled with a
 * ScoreProgressAnimations value built for the CORE section, marked not completed, at level A0,
 * with a callback that does nothing.
 */
package com.valviren.sandbox.dashboard.getmycertificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import progress.ScoreProgressAnimations
import app.dashboard.binding.CertificateBaseBinding
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection

class SandboxGetMyCertificateFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves the root unattached, so the fragment manager adds it to the
        // container.
        val binding = CertificateBaseBinding.inflate(layoutInflater, container, false)
        binding.certificate = ScoreProgressAnimations.create(
            requireContext(),
            TestSection.CORE,
            completed = false,
            CefrLevel.A0,
            {},
        )
        return binding.root
    }
}
