/*
 * Collects primaryFlow into a PaymentStateCollector created with the view model and 0.
 */
package payment2

internal class ViewModelStateCollector(
    private val viewModel: PaymentSheetViewModel
) {
    suspend fun execute() =
        viewModel.primaryFlow.collect(PaymentStateCollector(viewModel, 0))
}
