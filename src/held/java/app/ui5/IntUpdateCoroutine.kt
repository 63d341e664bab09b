package app.ui5

import app.liststate.PaymentMethodState
import app.liststate.PaymentStateHolder

// Coroutine body that moves the holder's state to the given index.
suspend fun intUpdateCoroutine(
    viewModel: PaymentStateHolder,
    index: Int,
) {
    // The index is passed through unchanged, with no range check here.
    PaymentMethodState.moveTo(viewModel.state, index)
}
