package payment

import app.base3.CancelableMarker

/**
 * The order is being made: the state a payment view model starts in, and that it sets again while
 * it creates its order. Written from its callers (no file declared it).
 */
object ConfirmationType : PaymentResult(), CancelableMarker
