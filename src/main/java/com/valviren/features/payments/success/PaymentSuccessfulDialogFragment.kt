/*
 * A dialog shown after a payment asks its view model for the payment status as soon as its view
 * exists, and it navigates to the completion destination once the observed status is COMPLETED.
 * The navigation passes the order ids from the dialog's own arguments and turns the retake option
 * off.
 */
package com.valviren.features.payments.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valviren.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import paymentsuccess.PaymentSuccessStatus
import app.payment5.PaymentSuccessViewModel
import app.payment5.PaymentSuccessfulDialogFragmentArgs
import paymentsuccess.PaymentSuccessfulDialogFragmentDirections

class PaymentSuccessfulDialogFragment : DialogFragment() {

    /**
     * Supplied by Koin and read lazily when the view model is first created.
     */
    private val viewModelFactory by inject<ViewModelProvider.Factory>()

    private val args by navArgs<PaymentSuccessfulDialogFragmentArgs>()

    /**
     * Scoped to this fragment, so it is kept across configuration changes and cleared when the
     * dialog is finally removed.
     */
    private val paymentViewModel by viewModels<PaymentSuccessViewModel> {
        viewModelFactory
    }

    private val paymentSuccessfulDismissListener = View.OnClickListener {
        GlobalScope.launch {
            paymentViewModel.retrieveStatus()
        }
    }

    init {
        // Set in init because the style must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_payment_successful, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so navigation is attempted only while the dialog's view
        // exists.
        paymentViewModel.status.observe(viewLifecycleOwner) { status ->
            if (status == PaymentSuccessStatus.COMPLETED) findNavController()
                .navigate(
                    PaymentSuccessfulDialogFragmentDirections.actionPaymentsComplete()
                        .apply {
                            setSuccess(args.paymentArg)
                            // Retake is always off on this path. The success flag comes from the
                            // navigation arguments (the paid order's ids).
                            setRetakeExamOption(false)
                        }
                )
        }
        // Runs in GlobalScope, outside the fragment's lifecycle; its result reaches the screen
        // only through the status observer above.
        GlobalScope.launch {
            paymentViewModel.retrieveStatus()
        }
    }

    companion object
}
