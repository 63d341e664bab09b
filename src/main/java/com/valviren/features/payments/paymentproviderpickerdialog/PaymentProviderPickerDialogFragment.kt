/*
 * Lets the user pick how to pay for one product and drives two providers: PayTM through
 * PayTMViewModel and Google Pay through GPayViewModel. Both view models are scoped to this
 * fragment and built from the product in the navigation arguments. Trigger events either start a
 * PayTM payment, navigate to the TordaRia screen or set up a Google Pay order. Results from both
 * providers are funnelled into GPayViewModel, and paymentStates merges the two view models' states
 * into one list. Activity results go to a PaymentClient, which hands them to the Google Pay
 * launcher.
 */
package com.valviren.features.payments.paymentproviderpickerdialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.payment3.GPayViewModel
import app.base3.CertificateStoreState
import app.feature.list.PaymentProviderEventObserver
import app.feature.list.PaymentProviderPickerDialogFragmentArgs
import app.feature.list.PaymentProviderPickerDialogFragmentDirections
import app.feature.list.PaymentProviderPickerFragment
import app.feature.list.PaymentTrigger
import app.feature.list.TriggerPayTMPayment
import app.feature.list.TriggerTordaRiaPayment
import app.payment.paytm.startPaymentCoroutine
import app.payment3.PaymentCompletedState
import app.payment3.setupOrder
import app.payment.googlepay.PaymentResultObserved
import app.payment.googlepay.StripePaymentFailed
import app.payment.googlepay.Succeeded
import app.payment.paytm.PayTMViewModel
import com.valviren.features.payments.PaymentStatesProvider
import com.valviren.features.payments.ProductPaymentArgProvider
import com.valviren.R
import com.valviren.ui.navigation.navigateToPaymentSuccess
import payments.ExamSessionManager
import payments.PaymentClient
import kotlinx.coroutines.launch

class PaymentProviderPickerDialogFragment : PaymentProviderPickerFragment(), PaymentStatesProvider,
    ProductPaymentArgProvider {
    private val args: PaymentProviderPickerDialogFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments on first access; both view model factories receive this
     * value.
     */
    override val productArgLazy: ProductPaymentArg by lazy { args.paymentArg }
    override val paymentArg: ProductPaymentArg get() = productArgLazy
    /**
     * Holds the Google Pay state first and the PayTM state second; its sources are added in
     * onViewCreated.
     */
    override val paymentStates = MediatorLiveData<List<CertificateStoreState?>>()

    init {
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_ES_PaymentMethodPickerDialog)
    }

    /**
     * ownerProducer returns this fragment, so the view model lives as long as this fragment, not
     * the activity.
     */
    val providerViewModel by viewModels<PayTMViewModel>(
        ownerProducer = { this },
        factoryProducer = { PayTMViewModel.Factory(productArgLazy) }
    )
    val paymentViewModel2 by viewModels<GPayViewModel>(
        ownerProducer = { this },
        factoryProducer = { GPayViewModel.Factory(productArgLazy) }
    ) // stripe

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A PaymentClient is created for each result with the session's publishable key; only the
        // request code and data are passed on, not the result code.
        PaymentClient(
            requireContext(),
            ExamSessionManager.getInstance(requireContext()).publishableKey
        ).onPaymentResult(requestCode, data, paymentViewModel2.paymentLauncher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Partial payment outcomes from GPayViewModel go to providerObserver, and PayTM results go
        // to resultObserver.
        paymentViewModel2.partialPaymentSucceeded.observe(
            viewLifecycleOwner,
            providerObserver
        )
        providerViewModel.paymentResult.observe(
            viewLifecycleOwner,
            resultObserver
        )
        // The PayTM states (kind 0) and the Google Pay results (kind 1) that the payments come to.
        providerViewModel.transactionResult.observe(viewLifecycleOwner, PaymentProviderEventObserver(this, 0))
        paymentViewModel2.resultState.observe(viewLifecycleOwner, PaymentProviderEventObserver(this, 1))
        paymentStates.apply {
            // Either source changing rebuilds the list from both current values, so one provider's
            // update never drops the other's state; the mediator only listens while it is
            // observed.
            addSource(paymentViewModel2.paymentState) {
                value = paymentProviders
            }
            addSource(providerViewModel.uiState) {
                value = paymentProviders
            }
        }
    }

    /**
     * Succeeded confirms the payment, StripePaymentFailed emits a cancel event, and any other
     * result is ignored.
     */
    private val providerObserver = Observer<PaymentResultObserved> { observed ->
        when (observed) {
            is Succeeded -> {
                paymentViewModel2.confirmPayment()
            }

            is StripePaymentFailed -> {
                paymentViewModel2.emitPaymentCancelEvent()
            }

            else -> Unit
        }
    }
    /**
     * Rebuilt on each access; an entry is null while that LiveData holds no value.
     */
    override val paymentProviders: List<CertificateStoreState?>
        get() = listOf(
            paymentViewModel2.paymentState.value,
            providerViewModel.uiState.value as CertificateStoreState?
        )
    /**
     * PayTM results are handed to the Google Pay view model, so both providers report their
     * results through one path.
     */
    private val resultObserver = Observer<PaymentResultObserved> {
        paymentViewModel2.emitPaymentResultObserved(it)
    }

    override fun onPaymentEvent(paymentEvent: PaymentTrigger) {
        when (paymentEvent) {
            is TriggerPayTMPayment -> {
                providerViewModel.apply {
                    val methodType = paymentEvent.type
                    // The method type is stored on the view model before the coroutine starts, and
                    // the same type is passed to it.
                    paymentMethodType = methodType
                    viewModelScope.launch {
                        startPaymentCoroutine(providerViewModel, methodType)
                    }
                }
            }

            is TriggerTordaRiaPayment -> {
                // Navigates from the picker dialog's destination to the TordaRia screen, carrying
                // the trigger's method type.
                navigateToPaymentSuccess(
                    targetFragmentId = R.id.paymentProviderPickerDialog,
                    PaymentProviderPickerDialogFragmentDirections.actionPaymentProviderPickerToTordaRia(
                        methodType = paymentEvent.methodType
                    )
                )
            }

            // Every other trigger is the Google Pay one; the specific ones are matched above.
            is PaymentTrigger -> {
                paymentViewModel2.apply {
                    // Marking the state completed first updates paymentStates, once it is
                    // observed, before order setup begins.
                    paymentState.value = PaymentCompletedState
                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Setup Order")
                    viewModelScope.launch {
                        // Runs in the view model's scope until the view model is cleared.
                        setupOrder()
                    }
                }
            }
        }
    }
}
