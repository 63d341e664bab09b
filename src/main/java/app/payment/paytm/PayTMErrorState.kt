/*
 * A PayTM state that carries only an error message.
 */
package app.payment.paytm

class PayTMErrorState(
    val message: String
) : PayTMState()
