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
import tordaria.TordaRiaDialogFragmentArgs
import app.tordaria.TordaRiaViewModel
import app.binding.LayoutIds
import resources.StyleIds
import app.binding.ViewIds

/**
 * Hosts the payment wall web flow in a frameless dialog and routes its navigation events to
 * dismiss or redirect.
 */
class TordaRiaDialogFragment : DialogFragment() {

    private lateinit var binding: WebViewBinding
    private val args: TordaRiaDialogFragmentArgs by navArgs()
    private val factory: ViewModelProvider.Factory by inject()
    private val tordaRiaViewModel by viewModels<TordaRiaViewModel> { factory }
    private val paymentHeaderViewModel by viewModels<PaymentHeaderViewModel> { factory }
    /**
     * Its retry lambda restarts the payment wall with the same method type as the first attempt.
     */
    private val genericErrorViewModel: GenericErrorViewModel = GenericErrorViewModel {
        tordaRiaViewModel.startTordaRia(paymentMethodType = args.paymentMethodType)
    }

    init {
        // The style must be set before the dialog is created, hence the init block rather than
        // onCreateDialog.
        setStyle(STYLE_NO_FRAME, StyleIds.ThemeOverlay_ES_TordaRiaDialog)
    }

    private val retryAction = {
        tordaRiaViewModel.startTordaRia(paymentMethodType = args.paymentMethodType)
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
            // Uses the view lifecycle so bound LiveData stops updating once the view is destroyed,
            // even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = paymentHeaderViewModel
            clickListener = View.OnClickListener {
                dismiss()
            }
            uiState = genericErrorViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starting only on a fresh creation avoids restarting the payment after a configuration
        // change; the ViewModel keeps the running state.
        if (savedInstanceState == null) {
            tordaRiaViewModel.startTordaRia(paymentMethodType = args.paymentMethodType)
        }

        tordaRiaViewModel.uiState.observe(viewLifecycleOwner) {
            binding.webViewState = it
        }

        tordaRiaViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
    }

    private fun handleEvent(navigationEvents: NavigationEvent) {
        when (navigationEvents) {
            is NavigationEvent.UrlChanged -> {
                // Any non-empty close URL ends the dialog; an empty one is ignored.
                if (navigationEvents.closePaymentUrl.isNotEmpty()) {
                    dismiss()
                }
            }
            NavigationEvent.Completed -> {
                // A completed payment moves to the redirect screen instead of just closing.
                findNavController().navigate(ViewIds.redirectFragment)
            }
            NavigationEvent.Failed -> {
                dismiss()
            }
        }
    }
}
