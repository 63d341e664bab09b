/*
 * Completes a payment request through the view model's interactor, passing the auto-complete flag
 * as the success flag together with the payment method type.
 */
package app.tordaria

import com.valviren.mpp.domain.payment.models.PaymentMethodType

internal class CompletePaymentCoroutine(
        private val viewModel: TordaRiaViewModel,
        private val isAutoComplete: Boolean,
        private val paymentMethodType: PaymentMethodType
) {

    suspend fun complete() =
            viewModel.tordaRiaInteractor.completePaymentRequest(
                isSuccessful = isAutoComplete,
                methodType = paymentMethodType
            )
    
}
