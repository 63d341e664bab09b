/*
 * Suspends while the view model's SittingActivator updates the security mode.
 */
package app.connect.viewmodel

internal class InvokeRepositorySuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.updateSecurityMode()
    }

}
