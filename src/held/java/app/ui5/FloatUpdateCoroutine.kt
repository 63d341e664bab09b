package app.ui5

import app.liststate.PaymentStateHolder
import app.scrolling.LaunchHelper

// Coroutine body that moves the holder's state by the given amount.
suspend fun floatUpdateCoroutine(
    viewModel: PaymentStateHolder,
    value: Float,
) {
    // This suspends the caller for as long as animateBy suspends, and returns nothing.
    LaunchHelper.animateBy(viewModel.state, value)
}
