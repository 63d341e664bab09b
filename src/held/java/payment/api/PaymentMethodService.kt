/*
 * Wraps the payment API's create and update calls for a payment method and returns any failure as
 * a Result instead of throwing. Both methods first turn the recipient code into an account code
 * and a customer code. They then send those codes with the session and payment key and the shared
 * key list.
 */
package payment.api

import models.PaymentMethodInput
import models.PaymentMethodResponse
import models.PaymentMethodUpdateInput
import models.PaymentMethodUpdateResponse

import network.PaymentApi

import events.FormEvent

internal class PaymentMethodService(private val api: PaymentApi) {

    suspend fun createPaymentMethod(
        sessionId: String,
        paymentType: String,
        recipientCode: String,
        paymentKey: String
    ): Result<PaymentMethodResponse> {
        // If the recipient code can't be turned into an input, the constructor's exception becomes
        // a failed Result and the API is not called.
        val paymentMethodInputResult = runCatching { PaymentMethodInput(recipientCode) }

        // getOrThrow unwraps the API's own Result so its failure is caught by mapCatching and
        // returned flat rather than as a nested Result.
        return paymentMethodInputResult.mapCatching { input ->
            api.createPaymentMethod(
                input.accountCode,
                input.customerCode,
                paymentType,
                FormEvent(sessionId, paymentKey),
                paymentMethodKeys
            ).getOrThrow()
        }
    }

    suspend fun updatePaymentMethod(
        sessionId: String,
        paymentType: String,
        recipientCode: String,
        paymentKey: String
    ): Result<PaymentMethodUpdateResponse> {
        val paymentMethodInputResult = runCatching { PaymentMethodUpdateInput(recipientCode) }

        return paymentMethodInputResult.mapCatching { input ->
            api.updatePaymentMethod(
                input.accountCode,
                input.customerCode,
                paymentType,
                FormEvent(sessionId, paymentKey),
                paymentMethodKeys
            ).getOrThrow()
        }
    }

    companion object {
        /**
         * The same one-item list is sent with both create and update requests.
         */
        private val paymentMethodKeys = listOf("payment_method")
    }
}
