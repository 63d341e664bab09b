/*
 * Shows a dialog where the user enters card details and pays through Stripe. Card widget callbacks
 * update the view model's completeness flag, and the positive button calls confirmPayment, which
 * is also handed to the button-text observer. Stripe's result, whether it returns directly or
 * through onActivityResult, reaches the view model through the shared resultCallback. View model
 * state drives the header and button through data binding, a CompletedState navigates to the
 * success dialog, and a payment event navigates to the error dialog. binding must be inflated in
 * onCreateView before onViewCreated attaches listeners and observers.
 */
package com.valviren.features.payments.providers.stripe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.navigation.fragment.navArgs
import app.payment4.CardPaymentViewModel
import app.payment4.CompletedState
import app.payment4.StripeCardPaymentDialogFragmentArgs
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.view.CardInputListener
import app.paymentbinding.CardPaymentBinding
import org.koin.android.ext.android.inject
import app.tordaria.PaymentHeaderViewModel as PaymentHeaderPresenter
import app.binding.LayoutIds
import resources.StyleIds
import app.binding.ViewIds
import com.valviren.features.payments.success.PaymentSuccessfulArg
import routing.safeNavigate
import navigation.SittingNavigator

internal class StripeCardPaymentDialogFragment : DialogFragment() {

    init {
        // The style is set in init so it is in place before the dialog is created; STYLE_NO_TITLE
        // drops the title bar.
        setStyle(STYLE_NO_TITLE, StyleIds.ThemeOverlay_ES_CardInputDialog)
    }

    private val argsHolder: ViewModelProvider.Factory by inject()
    private val args: StripeCardPaymentDialogFragmentArgs by navArgs()
    private val navigator: SittingNavigator by inject()
    private lateinit var binding: CardPaymentBinding
    /**
     * Both view models come from the injected factory and are scoped to this fragment, so they
     * survive configuration changes.
     */
    private val paymentHeaderPresenter by viewModels<PaymentHeaderPresenter> { argsHolder }
    private val cardPaymentViewModel by viewModels<CardPaymentViewModel> { argsHolder }
    private val clickListener: View.OnClickListener = FragmentPaymentClickListener()
    private val stateObserver: Observer<State> = FragmentStateObserver()
    private val paymentObserver: Observer<ButtonText> = FragmentPaymentObserver()

    private val resultCallback = object : ApiResultCallback<PaymentIntentResult> {
        override fun onSuccess(result: PaymentIntentResult) {
            cardPaymentViewModel.onPaymentResultReceived(result)
        }

        override fun onError(e: Exception) {
            cardPaymentViewModel.onPaymentError(e)
        }
    }

    private fun confirmPayment() {
        // paymentMethodCreateParams is read at click time and may be null if the card data is not
        // valid; it is passed on unchecked.
        cardPaymentViewModel.confirmStripePayment(
            binding.cardWidget.paymentMethodCreateParams,
            resultCallback,
        )
    }

    private val cardInputListener = object : CardInputListener {
        private fun updateCardInputComplete() {
            // Completeness is recomputed from the widget on every callback, focus changes
            // included, so editing a field back to invalid sets the flag to false again.
            cardPaymentViewModel.cardInputComplete.value = binding.cardWidget.paymentMethodCreateParams != null
        }

        override fun onFocusChange(focusField: CardInputListener.FocusField) = updateCardInputComplete()

        override fun onCardComplete() = updateCardInputComplete()

        override fun onExpirationComplete() = updateCardInputComplete()

        override fun onCvcComplete() = updateCardInputComplete()

        override fun onPostalCodeComplete() = updateCardInputComplete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        com.bumptech.glide.d_2.E(this)
        binding = DataBindingUtil.inflate(inflater, LayoutIds.dialog_card_payment, null, false)
        binding.run {
            viewModel = cardPaymentViewModel
            // The button text is exposed as a string by mapping the view model's resource id
            // through getString.
            liveData = cardPaymentViewModel.cardButtonText.map { getString(it) }
            state = paymentHeaderPresenter
            lifecycleOwner = viewLifecycleOwner
            secondClickListener = FragmentPaymentClickListener()
            firstClickListener = clickListener
        }

        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A Stripe instance is rebuilt from the stored configuration for each result so that
        // results arriving on the activity-result path also end in resultCallback.
        val config = PaymentConfiguration.getInstance(requireContext())
        val paymentLauncher = Stripe(
            requireContext(),
            config.publishableKey,
        )
        paymentLauncher.onPaymentResult(requestCode, data, resultCallback)
    }

    override fun onDestroyView() {
        // The listener is cleared before the view goes away because it reads binding.cardWidget
        // and writes to the view model.
        binding.cardWidget.setCardInputListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached here, after onCreateView has set binding, because it
        // dereferences binding.cardWidget.
        binding.cardWidget.setCardInputListener(cardInputListener)
        val cardWidget = binding.cardWidget.findViewById<EditText>(ViewIds.et_card_number)
        // Focus the card number field while it is still empty
        if (cardWidget?.text.isNullOrBlank() && cardWidget != null) {
            cardWidget.requestFocus()
        }
        cardPaymentViewModel.run {
            // The observers are tied to viewLifecycleOwner so they stop with the view and are not
            // duplicated when the view is recreated.
            buttonRes.observe(viewLifecycleOwner, paymentObserver)
            state.observe(viewLifecycleOwner, stateObserver)
            paymentEvents.observe(viewLifecycleOwner) {
                // Any event whose content is not yet handled navigates to the error dialog; the
                // content itself is not inspected.
                if (it.getContentIfNotHandled() != null) safeNavigate(ViewIds.stripeCardDialog, ViewIds.paymentErrorDialog, null, null)
            }
        }
    }

    private inner class FragmentPaymentClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Only the positive button confirms; any other view using this listener, including the
            // one bound as secondClickListener, dismisses the dialog.
            if (view.id == ViewIds.positive_button) {
                confirmPayment()
            } else {
                dismiss()
            }
        }
    }

    private inner class FragmentStateObserver : Observer<State> {
        override fun onChanged(value: State) {
            // Every state updates the binding and header first; navigation follows only for
            // CompletedState, using the sitting and product from the navigation arguments.
            value.reactToState(binding, paymentHeaderPresenter)
            // A completed payment goes on to the success dialog with the paid order's sitting and product, as the
            // first commit's compiled observer (PaymentResultObserver's RequestPaymentSucceededFlow) does, with its navigator's options.
            if (value is CompletedState) safeNavigate(ViewIds.stripeCardDialog, ViewIds.paymentSuccessfulDialog,
                bundleOf("paymentArg" to PaymentSuccessfulArg(args.paymentArg.sittingId, args.paymentArg.productId)), navigator.navOptions)
        }
    }

    private inner class FragmentPaymentObserver : Observer<ButtonText> {
        override fun onChanged(value: ButtonText) {
            // Button resource changes are applied to the submit button, with confirmPayment as the
            // action it is given.
            value.reactToButtonResChange(
                binding.submitButton,
                ::confirmPayment,
            )
        }
    }
}
