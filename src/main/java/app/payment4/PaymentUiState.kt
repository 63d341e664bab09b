package app.payment4

/**
 * What the card payment dialog shows while a payment is confirmed or once it completed.
 */
abstract class PaymentUiState
