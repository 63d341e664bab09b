package com.valviren.features.payments.providers.stripe

import app.payment4.CompletedState
import app.payment4.ConfirmingState
import app.payment4.PaymentUiState
import app.paymentbinding.CardPaymentBinding
import payment.PaymentViewModel

/** The card dialog's state: the card payment's UI state. */
internal typealias State = PaymentUiState

/**
 * The card form (the view animator's child 0) shows while the card is entered; a confirming or
 * completed payment shows the progress (child 1). The header keeps the price throughout.
 */
internal fun State.reactToState(binding: CardPaymentBinding, header: PaymentViewModel) {
    binding.viewAnimator.displayedChild = when (this) {
        is ConfirmingState, is CompletedState -> 1
        else -> 0
    }
}
