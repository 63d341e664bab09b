/*
 * Suspends while the view model's flow launcher reports a PFC exit with reason NO_CODE.
 */
package app.ui.preflight

import app.connect.ConnectExitReason
import app.connect.ConnectFlowType2 as ConnectFlowType

class NoCodeSignalLambda(private val viewModel: TalveNexViewModel) {
    suspend operator fun invoke() {
        viewModel.flowRepository.run(ConnectFlowType.PFC, ConnectExitReason.NO_CODE)
    }
}
