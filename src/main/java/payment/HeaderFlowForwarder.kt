/*
 * Suspends while collecting the view model's header flow, re-emitting every value into its shared
 * event flow.
 */
package payment

import app.tordaria.PaymentHeaderViewModel
import kotlinx.coroutines.flow.emitAll

class HeaderFlowForwarder(
    private val viewModel: PaymentHeaderViewModel
) {
    suspend fun forward() {
        viewModel.eventFlow.emitAll(
            viewModel.observeHeader()
        )
    }
}
