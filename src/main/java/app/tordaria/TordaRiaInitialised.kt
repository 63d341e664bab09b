/*
 * Payment state holding the checkout URL that the state handler loads into the web view.
 */
package app.tordaria

data class TordaRiaInitialised(
        val checkoutURL: String
): PaymentBaseState()
