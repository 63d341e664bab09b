/*
 * Observer for the Stripe card dialog that handles either one-shot confirmation events or UI
 * states, chosen by observerType. Confirmation events go to the success or error dialog. A charge
 * event instead builds payment method params from the card widget and confirms the payment intent
 * with Stripe, using the event's client secret. UI states switch the view flipper between the card
 * input page and a shared progress page.
 */
package app.payment4

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.valviren.features.payments.providers.stripe.StripeCardPaymentDialogFragment
import com.valviren.features.payments.success.PaymentSuccessfulArg
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import navigationext.navigateWithAction
import navigationext.navigateWithArgs
import parcel.EventWrapper

class PaymentResultObserver(
    private val fragment: StripeCardPaymentDialogFragment,
    private val observerType: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (observerType) {
            // Confirmation events
            0 -> {
                val wrapper = value as EventWrapper<*>
                // Returns early when the wrapper yields no content, so nothing is navigated or
                // charged.
                val event = wrapper.getContentIfNotHandled() as ConfirmationType? ?: return
                when (event) {
                    is RequestPaymentSucceededFlow -> fragment.navigateWithArgs(
                        R.id.stripeCardDialog, R.id.paymentSuccessfulDialog,
                        bundleOf(
                            "paymentArg" to PaymentSuccessfulArg(
                                sittingId = event.sittingId,
                                productId = event.productId
                            )
                        ),
                        fragment.navigator.navOptions
                    )
                    is FormEvent -> fragment.navigateWithAction(
                        R.id.stripeCardDialog,
                        StripeCardPaymentDialogFragmentDirections.stripeCardDialogToPaymentErrorDialog()
                    )
                    is ChargePayment -> {
                        Log.d("STRIPE", "[STRIPE] Collecting Card Details")
                        val params = fragment.binding.cardWidget.paymentMethodCreateParams
                        // If the widget gives no params, the failure is reported without being
                        // shown to the user, and no confirmation is attempted.
                        if (params == null) {
                            fragment.viewModel.reportFailure(
                                message = "[Stripe] Failed to create paymentMethodCreateParams.",
                                showToUser = false
                            )
                            return
                        }
                        val confirmParams =
                            ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                                paymentMethodCreateParams = params,
                                clientSecret = event.secretToken
                            )
                        // A new Stripe client is built for each charge from the publishable key in
                        // the app-wide PaymentConfiguration, which must have been initialised
                        // before this runs.
                        val paymentConfirmer = Stripe(
                            context = fragment.requireContext(),
                            publishableKey = PaymentConfiguration.getInstance(
                                fragment.requireContext()
                            ).publishableKey
                        )
                        Log.d("STRIPE", "[STRIPE] Confirming Charge")
                        // Passing the fragment as host lets Stripe run any extra authentication
                        // and deliver the result back to that fragment.
                        paymentConfirmer.confirmPayment(fragment, confirmParams)
                    }
                }
            }
            // UI state changes
            else -> {
                val uiState = value as PaymentUiState
                // Only CardInputState shows page 0; processing, confirming and completed all show
                // page 1.
                when (uiState) {
                    is CardInputState -> fragment.binding.viewFlipper.displayedChild = 0
                    is ProcessingState -> fragment.binding.viewFlipper.displayedChild = 1
                    is ConfirmingState -> fragment.binding.viewFlipper.displayedChild = 1
                    is CompletedState -> fragment.binding.viewFlipper.displayedChild = 1
                }
            }
        }
    }
}
