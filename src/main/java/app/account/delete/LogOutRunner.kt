/*
 * Logs out via the interactor after showing Loading for half a second, then emits LoggedOut or
 * LogOutError.
 */
package app.account.delete

import kotlinx.coroutines.delay

internal class LogOutRunner(private val viewModel: DeleteAccountViewModel) {
    suspend fun run() {
        viewModel.emailState.emit(Loading)
        delay(500L)
        viewModel.accountInteractor.logOut()
            .onFailure { viewModel.events.emit(LogOutError) }
            .onSuccess { viewModel.events.emit(LoggedOut) }
    }
}
