/*
 * Logs a canceled purchase through the interactor, using the view model's payment method type, or
 * UNKNOWN when that is null.
 */
package app.payment.paytm

import com.valviren.mpp.domain.payment.models.PaymentMethodType

suspend fun logCanceledPurchaseCoroutine(
    viewModel: PayTMViewModel
) {
    (viewModel.paymentMethodType ?: PaymentMethodType.UNKNOWN)
        .let { paymentMethodType: PaymentMethodType ->
            viewModel.paytmInteractor.logCanceledPurchase(paymentMethodType)
        }
}
