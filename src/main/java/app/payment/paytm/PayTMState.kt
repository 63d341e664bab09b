package app.payment.paytm

/**
 * What a PayTM order came to; the payment picker shows each kind.
 */
abstract class PayTMState
