package app.payment4

/**
 * The card dialog's state while the card is entered: the form shows (viewFlipper child 0).
 */
object CardInputState : PaymentUiState()
