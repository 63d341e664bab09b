/*
 * Logs a consent-button click, then starts sitting activation on the IO dispatcher and awaits its
 * result. It emits a success or an error event, each carrying the organization name.
 */
package connectcode

import app.connect.ConnectCodeConsentBtnClicked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class ConnectCodeLoader(
    private val viewModel: ConnectCodeViewModel,
    private val scope: CoroutineScope,
) {
    suspend fun load() {
        // connectCodeFlowType is lateinit, so calling load before it is set throws
        // UninitializedPropertyAccessException.
        viewModel.connectCodeUseCase.handler.logEvent(
            ConnectCodeConsentBtnClicked(
            viewModel.connectCode,
            viewModel.connectCodeFlowType,
        ),
        )

        // Runs in the background while a fixed 1.5 s delay elapses, then its result is read
        val activateSitting = scope.async(Dispatchers.IO, block = connectPermissionActivation(viewModel))
        delay(1500)
        // The whole call takes at least 1.5 s even when activation finishes sooner, and an
        // exception thrown inside the async block is rethrown here.
        val result = activateSitting.await()
        if (result.isSuccess) viewModel.events.emit(PermissionAgreedEvent(viewModel.organizationName))
            else viewModel.events.emit(PermissionAgreedErrorEvent(viewModel.organizationName))
    }
}
