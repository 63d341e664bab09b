/*
 * Deletes the account via the interactor, showing Loading first, then restoring the e-mail state
 * and emitting AccountDeleted or DeleteAccountError.
 */
package app.account.delete

import com.valviren.mpp.domain.account.DeleteAccountThrowable
import kotlinx.coroutines.delay

internal class DeleteAccountRunner(
    private val viewModel: DeleteAccountViewModel
) {
    suspend fun run() {
        viewModel.emailState.emit(Loading)
        delay(500L)
        viewModel.accountInteractor.deleteAccount()
            .also {
                // Restores the ready state on either outcome, using the last e-mail the state
                // LiveData holds.
                val emailState = viewModel.state.value
                    ?: error { "Email is not available" }
                viewModel.emailState.emit(ReadyState2(emailState))
            }
            .onSuccess { viewModel.events.emit(AccountDeleted) }
            .onFailure {
                when (it) {
                    // Only DeleteAccountThrowable becomes an event; other failures throw.
                    DeleteAccountThrowable ->
                        viewModel.events.emit(DeleteAccountError)
                    else -> error { "Unexpected delete account error: $it" }
                }
            }
    }
}
