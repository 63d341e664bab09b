/*
 * Emits ErrorEvent once on the view model's shared events flow.
 */
package app.account.delete

internal class ErrorEventRunner(private val viewModel: DeleteAccountViewModel) {
    suspend fun run() {
        viewModel.events.emit(ErrorEvent)
    }
}
