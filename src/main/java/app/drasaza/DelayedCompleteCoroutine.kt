package app.drasaza

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * After 3 seconds marks the confirmation as complete and loads photo state.
 */
internal suspend fun delayedCompleteCoroutine(viewModel: PhotoConfirmationViewModel) {
    delay(3000L)
    // The status must change before loading so the rebuilt state reflects the completed phase.
    viewModel.confirmationType = CompletionStatus.ACTIONABLE_COMPLETE
    // The load is launched separately, so this function returns without waiting for the photos.
    viewModel.viewModelScope.launch(Dispatchers.Default) { loadPhotoStateCoroutine(viewModel) }
}
