/*
 * Runs the create-order step of a card payment. It puts LoadingState into paymentState and calls
 * initialisePaymentRequest on the IO dispatcher. On success it moves to ConfirmingState and emits
 * a ChargePayment event carrying the order's client secret. On error it moves to FailedState and
 * emits FormEvent.
 */
package app.payment4

import android.util.Log
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.stripe.StripeOrderDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import labels.TransitionLabel

class CreateOrderContinuation(
    private val viewModel: CardPaymentViewModel,
) {

    suspend operator fun invoke() {
        // LoadingState is a CancelableMarker, which is the type ButtonStateUpdater checks
        // paymentState against.
        viewModel.paymentState.j(LoadingState)
        Log.d("STRIPE", "[STRIPE] Creating Order")
        val result = withContext(Dispatchers.IO) {
            viewModel.cardPaymentInteractor.initialisePaymentRequest()
        }
        when (result) {
            is ResultWrapper.Success -> {
                Log.d("STRIPE", "[STRIPE] Create Order -> SUCCESSFUL")
                Log.d("STRIPE", "[STRIPE] Charging Order")
                viewModel.paymentState.j(ConfirmingState)
                // The success data must be StripeOrderDetails; any other type fails the cast.
                viewModel.paymentEvents.j(
                    TransitionLabel(
                        ChargePayment((result.data as StripeOrderDetails).clientSecret),
                    ),
                )
            }
            is ResultWrapper.Error -> {
                Log.d("STRIPE", "[STRIPE] Create Order -> FAILED")
                viewModel.paymentState.j(FailedState)
                viewModel.paymentEvents.j(TransitionLabel(FormEvent))
            }
        }
    }
}
