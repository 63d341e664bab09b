package app.calrolio.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the fetch work on the Default dispatcher in the view model's scope,
 * then emits the DONE step.
 */
class GrantRequestLauncher(private val viewModel: GrantViewModel) {

    /**
     * The fetch is launched without being awaited, so DONE is emitted while the fetch may still be
     * running.
     */
    suspend operator fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.moreInfoLogging()(this)
        }
        // Suspends only when the ten-slot extra buffer is full and a subscriber is still behind.
        viewModel.events.emit(SecurityStep.DONE)
    }
}
