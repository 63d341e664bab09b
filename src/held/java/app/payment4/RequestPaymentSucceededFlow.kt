/*
 * Confirmation event carrying the sitting and product passed to the success dialog.
 */
package app.payment4

data class RequestPaymentSucceededFlow(
    val sittingId: String,
    val productId: String,
) : ConfirmationType()
