/*
 * Reads the repository's first security mode and, unless it is null, records it in pfcDataState
 * and emits FetchCertificateContinuation on events.
 */
package app.aldazo.ui

import kotlinx.coroutines.flow.firstOrNull

class SecurityModeFetcher(val viewModel: AldaZoViewModel) {
    suspend fun fetch() {
        val value = viewModel.securityModeRepository.securityMode.firstOrNull()
        when (val mode = value?.let { value }) {
            null -> {
                return
            }

            else -> {
                viewModel.pfcDataState.securityMode = mode
                viewModel.events.emit(FetchCertificateContinuation)
            }
        }
    }
}
