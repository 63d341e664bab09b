/*
 * Fills the view model's state once. It resets the state to Loading, waits one second, then takes
 * the first status from the connect-code flow. It falls back to Idle when that flow ends empty or
 * its error handler emits nothing.
 */
package app.ixsafen

import app.feature.catalog.ConnectCodeRepository
import app.continuation.ConnectCodeRepositoryImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class VerifyStatusLoader(private val viewModel: VerifyIdentityViewModel) {

    suspend fun load() {
        viewModel._state.emit(VerifyState.Loading)

        delay(1000)

        val status = VerifyStatusFlow(
            ((viewModel.repository.connectCodeRepository as ConnectCodeRepositoryImpl).delegate as ConnectCodeRepository).connectCodeDataFlow(),
            viewModel,
            0
        )
            .catch { VerifyStatusErrorHandler(viewModel).handle(this, it) }
            .firstOrNull() ?: VerifyState.Idle

        viewModel._state.emit(status)
    }
}
