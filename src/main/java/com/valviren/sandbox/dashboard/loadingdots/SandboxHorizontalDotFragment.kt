/*
 * Shows the payment method layout and starts its dotted loading animation every time the fragment
 * resumes.
 */
package com.valviren.sandbox.dashboard.loadingdots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dashboard.databinding.PaymentMethodBinding
import com.valviren.coreui.views.HorizontalDottedProgress

class SandboxHorizontalDotFragment : Fragment() {
    private lateinit var binding: PaymentMethodBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PaymentMethodBinding.inflate(layoutInflater, container, false)
            .also { binding = it }.root

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if secondView is not a HorizontalDottedProgress.
        val dotView = binding.secondView as HorizontalDottedProgress
        dotView.start()
    }
}
