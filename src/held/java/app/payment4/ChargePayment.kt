/*
 * Confirmation event holding the client secret used to confirm a Stripe payment.
 */
package app.payment4

data class ChargePayment(val secretToken: String) : ConfirmationType()
