/*
 * Creates the payment order for a GPayViewModel on the IO dispatcher and posts the outcome back on
 * the view model scope. On success the Stripe client secret is stored in savedState under
 * KEY_ORDER_CLIENT_SECRET, and the result's request JSON is posted inside OrderSetupSuccessful. On
 * failure paymentState returns to pending and DefaultDecoder.INSTANCE is posted.
 */
package app.payment3

import android.util.Log

import androidx.lifecycle.viewModelScope


import com.valviren.mpp.domain.core.models.ResultWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parcel.EventWrapper

fun GPayViewModel.setupOrder() {
    viewModelScope.launch {
        when (
            val result = withContext(Dispatchers.IO) { interactor.initialisePaymentRequest() }
        ) {
            is ResultWrapper.Success -> {
                // Kept in the SavedStateHandle, so the secret is restored with this view model's
                // saved state after the process is recreated.
                savedState["KEY_ORDER_CLIENT_SECRET"] =
                    result.data.paymentOrder.stripeDetails.clientSecret
                Log.d(GPayViewModel.TAG, "[GOOGLE PAY] Order Setup Succeeded")
                resultState.value = EventWrapper(OrderSetupSuccessful(result.data.requestJson))
            }
            is ResultWrapper.Error -> {
                // Only the failure path touches paymentState; success leaves it as it was.
                paymentState.value = PaymentPendingState
                resultState.value = EventWrapper(DefaultDecoder.INSTANCE)
                Log.d(GPayViewModel.TAG, "[GOOGLE PAY] Order Setup Failed")
            }
        }
    }
}
