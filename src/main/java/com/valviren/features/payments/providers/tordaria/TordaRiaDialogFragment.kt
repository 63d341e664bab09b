/*
 * Hosts a payment flow for the chosen method type in a frameless dialog whose layout is bound to
 * the header view model, a close listener and a generic error view model. startTordaRia begins the
 * flow, and TordaRiaStateHandler renders each uiState emission. Navigation events either dismiss
 * the dialog or move to the redirect fragment with the paid sitting and product. Retry from the
 * error view restarts the flow with the same method type.
 */
package com.valviren.features.payments.providers.tordaria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.paymentbinding.WebViewBinding
import app.ui.components.GenericErrorViewModel
import org.koin.android.ext.android.inject
import app.tordaria.PaymentHeaderViewModel
import app.tordaria.TordaRiaDialogFragmentArgs
import app.tordaria.TordaRiaViewModel
import app.tordaria.DisplayPaymentSuccessfulFlow
import app.tordaria.TordaRiaStateHandler
import androidx.core.os.bundleOf
import com.valviren.features.payments.success.PaymentSuccessfulArg
import app.binding.LayoutIds
import resources.StyleIds
import app.binding.ViewIds

class TordaRiaDialogFragment : DialogFragment() {

    internal lateinit var binding: WebViewBinding
    internal val args: TordaRiaDialogFragmentArgs by navArgs()
    private val factory: ViewModelProvider.Factory by inject()
    internal val tordaRiaViewModel by viewModels<TordaRiaViewModel> { factory }
    private val paymentHeaderViewModel by viewModels<PaymentHeaderViewModel> { factory }
    /**
     * The retry lambda reads args and the view model only when it is clicked, which works only
     * once the fragment is attached.
     */
    private val genericErrorViewModel: GenericErrorViewModel = GenericErrorViewModel(onRetryClicked = {
        tordaRiaViewModel.startTordaRia(paymentMethodType = args.methodType)
    })

    init {
        setStyle(STYLE_NO_FRAME, StyleIds.ThemeOverlay_ES_TordaRiaDialog)
    }

    private val retryAction = {
        tordaRiaViewModel.startTordaRia(paymentMethodType = args.methodType)
        Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_payment_wall,
            container,
            false,
        )
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            state = paymentHeaderViewModel
            clickListener = View.OnClickListener {
                dismiss()
            }
            uiState = genericErrorViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flow starts only on a first creation, so the fragment-scoped view model is not
        // started a second time after a configuration change.
        if (savedInstanceState == null) {
            tordaRiaViewModel.startTordaRia(paymentMethodType = args.methodType)
        }

        tordaRiaViewModel.uiState.observe(viewLifecycleOwner) {
            // A new handler is built around this fragment for each emitted state.
            TordaRiaStateHandler(this).invoke(it)
        }

        tordaRiaViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let(::handleEvent)
        }
    }

    private fun handleEvent(navigationEvents: NavigationEvent) {
        when (navigationEvents) {
            is NavigationEvent.UrlChanged -> {
                // A URL change closes the dialog only when it carries a non-empty close URL; other
                // URL changes are ignored here.
                if (navigationEvents.closePaymentUrl.isNotEmpty()) {
                    dismiss()
                }
            }
            is DisplayPaymentSuccessfulFlow -> {
                // A successful payment navigates to the redirect fragment rather than the success
                // dialog, passing the sitting and product under "paymentArg".
                findNavController().navigate(ViewIds.redirectFragment, bundleOf("paymentArg" to PaymentSuccessfulArg(navigationEvents.sittingId, navigationEvents.productId)))
            }
            // A failed payment only dismisses the dialog; no error is shown from here.
            NavigationEvent.Failed -> {
                dismiss()
            }
        }
    }
}
