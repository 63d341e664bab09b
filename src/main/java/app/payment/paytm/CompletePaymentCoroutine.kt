/*
 * Completes a PayTM payment. It sends the view model's payment method type, or UNKNOWN when that
 * is null, to the interactor's completePaymentRequest with the order status and verify details,
 * and returns that call's result.
 */
package app.payment.paytm

import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails

suspend fun completePaymentCoroutine(
    viewModel: PayTMViewModel,
    status: OrderStatus,
    verifyParams: PayTMVerifyOrderDetails
) = (viewModel.paymentMethodType ?: PaymentMethodType.UNKNOWN)
    .let { paymentMethodType ->
        viewModel.paytmInteractor.completePaymentRequest(
            paymentMethodType,
            status,
            verifyParams,
        )
    }
