/*
 * Consumes every photo in the current UI state and emits a PhotoConfirmationEvent when that
 * succeeds. It collects each item's token, syncs the tokens on Dispatchers.Default, and turns a
 * failed result into an IllegalStateException.
 */
package app.drasaza

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets photo tokens then consumes the photos.
 */
internal suspend fun processConsumedPhotosCoroutine(viewModel: PhotoConfirmationViewModel) {
    val state: PhotoConfirmationState =
        viewModel.uiStateLiveData.value ?: throw IllegalStateException("Invalid UI State in ${PhotoConfirmationViewModel::class.java.simpleName}")
    val tokens = state.syveRexItems!!.map { it.token }
    val result = withContext(Dispatchers.Default) {
        consumePhotosCoroutine(viewModel, tokens)
    }

    result
        .onFailure {
            error("Unknown state. Failed to consumed photos. Exception: ${result.exceptionOrNull()}")
        }
        .onSuccess { viewModel.eventFlow.emit(PhotoConfirmationEvent) }
}
