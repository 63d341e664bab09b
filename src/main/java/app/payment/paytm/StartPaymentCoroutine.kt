/*
 * Starts a PayTM payment for the given method type. It sets uiState to a flag value and then asks
 * the interactor to initialise the request. On the result it either saves verify details and posts
 * an order event or posts an error event. Finally it sets uiState to a value state.
 */
package app.payment.paytm

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parcel.EventWrapper
import parcel.FlagParcelable
import parcel.ValueParcelable

suspend fun startPaymentCoroutine(
    viewModel: PayTMViewModel,
    paymentMethodType: PaymentMethodType
) {
    val state = viewModel.uiState

    state.value = FlagParcelable(0)
    // Only the interactor call moves to the default dispatcher. The state updates before and after
    // it stay in the caller's context.
    val payTMOrderResponse = withContext(Dispatchers.Default) {
        viewModel.paytmInteractor.initialisePaymentRequest(paymentMethodType)
    }
    // On success, the verify details are stored in savedStateHandle under a fixed key before the
    // order event is posted.
    when (payTMOrderResponse) {
        is ResultWrapper.Success -> {

            //
            // Save Pay TM order details
            //

            PayTMVerifyOrderParams(
                orderId = payTMOrderResponse.data.orderId,
                payTMOrderId = payTMOrderResponse.data.payTMDetails.payTMOrderId,
                checksum = payTMOrderResponse.data.payTMDetails.checksum
            ).let { orderDetails: PayTMVerifyOrderParams ->
                viewModel.savedStateHandle["KEY_PAY_TM_VERIFY_ORDER_DETAILS"] = orderDetails
            }

            //
            // Update UI State
            //

            PayTMOrderState(
                orderParams = payTMOrderResponse.data.payTMDetails
            ).let { orderState: PayTMOrderState ->
                EventWrapper(orderState)
            }.let { event: EventWrapper<PayTMOrderState> ->
                viewModel.postEvent(event)
            }
        }
        is ResultWrapper.Error -> {

            //
            // Update UI State
            //

            EventWrapper(ExactSizeSingleton.INSTANCE)
                .let { event: EventWrapper<ExactSizeSingleton> ->
                    viewModel.postEvent(event)
                }
        }
    }
    // This runs after either branch. If the interactor call throws, it never runs and the earlier
    // flag value stays.
    state.value = ValueParcelable(2)
}
