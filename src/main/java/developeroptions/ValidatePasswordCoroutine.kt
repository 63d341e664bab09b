/*
 * Validates the entered password through the interactor. It shows PaymentEvent while checking,
 * restores ScanLoading, then emits PasswordValidated or ItemFlowAdapter.
 */
package developeroptions

internal class ValidatePasswordCoroutine(private val viewModel: DeveloperOptionsPasswordViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.emit(PaymentEvent)

        val password = viewModel.result.value ?: return
        val result = viewModel.interactor.fetchItem(password)

        // A failed fetch counts as an invalid password.
        val isPasswordValid = result.getOrDefault(false)

        viewModel.uiState.emit(ScanLoading)
        val event = if (isPasswordValid) {
            PasswordValidated
        } else {
            ItemFlowAdapter
        }
        viewModel.events.emit(event)
    }
}
