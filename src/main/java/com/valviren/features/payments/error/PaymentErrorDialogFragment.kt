/*
 * Shows a card payment error as an untitled dialog inflated from dialog_card_payment_error, and
 * dismisses itself as soon as its view model's errors LiveData emits.
 */
package com.valviren.features.payments.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.paymentbinding.PaymentErrorBinding
import app.viewmodel.PaymentErrorViewModel
import com.valviren.features.payments.PaymentDependencies
import com.valviren.R

class PaymentErrorDialogFragment : DialogFragment() {

    private val viewModel: PaymentErrorViewModel by viewModels {
        PaymentDependencies.paymentErrorViewModelFactory
    }

    init {
        // Set in init so the style is already in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    /**
     * Any emission, null included, dismisses the dialog; the value itself is ignored.
     */
    private val errorObserver = Observer<Any?> { dismiss() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: PaymentErrorBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_card_payment_error,
                container,
                false
            )
        // Exposes this fragment to the layout's expressions.
        binding.setPaymentErrorDialog(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.errors.observe(
            viewLifecycleOwner,
            errorObserver
        )
    }
}
