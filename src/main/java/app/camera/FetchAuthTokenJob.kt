/*
 * Calls the view model's catalog mapper and rethrows any failure, then launches the
 * result-subtitle job with the token in the view-model scope.
 */
package app.camera

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FetchAuthTokenJob(
    private val viewModel: CameraSytarelViewModel
) {
    internal suspend fun run() {
        val authToken = viewModel.productCatalogMapper().getOrThrow()

        viewModel.viewModelScope.launch {
            EmitCaptureResultSubtitleJob(viewModel, authToken)(this)
        }
    }
}
