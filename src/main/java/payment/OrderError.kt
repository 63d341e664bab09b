/*
 * Failure result holding the throwable from a failed order creation.
 */
package payment

import app.base3.AvailablePaymentOption

data class OrderError(
    val throwable: Throwable
) : PaymentResult(), AvailablePaymentOption
