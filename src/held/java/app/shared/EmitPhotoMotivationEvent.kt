package app.shared

/**
 * Suspends only when the ten-slot extra buffer is full and a subscriber has not caught up.
 */
suspend fun emitPhotoMotivationEvent(viewModel: PhotoMotivationViewModel) {
    val eventObj = PhotoMotivationEvent
    viewModel.events.emit(eventObj)
}
