/*
 * Collects secondaryFlow into a PaymentStateCollector created with the view model and 1.
 */
package payment2

internal class SecondaryStateCollector(
    private val viewModel: PaymentSheetViewModel
) {
    suspend fun execute() =
        viewModel.secondaryFlow.collect(PaymentStateCollector(viewModel, 1))
}
