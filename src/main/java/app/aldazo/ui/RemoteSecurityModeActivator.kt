/*
 * Asks the view model's repository to activate the remote security mode.
 */
package app.aldazo.ui

class RemoteSecurityModeActivator(val viewModel: AldaZoViewModel) {
    suspend fun activate() {
        viewModel.securityModeRepository.activateRemoteSecurityMode()
    }
}
