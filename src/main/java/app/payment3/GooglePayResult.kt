package app.payment3

/**
 * What a Google Pay order set-up or charge came to; the payment picker shows each kind.
 */
abstract class GooglePayResult
