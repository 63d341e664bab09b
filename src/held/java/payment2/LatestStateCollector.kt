/*
 * Passes each latestFlow state to a fresh PaymentStateHandler; collectLatest cancels a handler
 * that is still running when a newer state arrives.
 */
package payment2

import kotlinx.coroutines.flow.collectLatest

internal class LatestStateCollector(
    private val viewModel: PaymentSheetViewModel
) {
    suspend fun execute() =
        viewModel.latestFlow.collectLatest { state ->
            PaymentStateHandler(viewModel).execute(state)
        }
}
