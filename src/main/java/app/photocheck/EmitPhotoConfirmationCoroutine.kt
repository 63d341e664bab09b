/*
 * Emits AdvanceToPhotoCheckConfirmation with current items; skips when state or items null.
 */
package app.photocheck

suspend fun SyveRexViewModel.emitPhotoConfirmation() {
    val syveRexItems = state.value?.syveRexItems

    syveRexItems?.let {
        events.emit(AdvanceToPhotoCheckConfirmation(it))
    }
}
