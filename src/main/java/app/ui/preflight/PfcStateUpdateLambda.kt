/*
 * Sends a connect-code event carrying the enabled flag for the current session, and does nothing
 * when the session is null.
 */
package app.ui.preflight

import app.feature.notification.PfcConnectCodeEvent

class PfcStateUpdateLambda(
    private val viewModel: TalveNexViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.pfcDataState.session?.let {
            viewModel.dataRepository.repository.send(PfcConnectCodeEvent(it, enabled))
        }
    }
}
