/*
 * Sends a single continue event into the view model's shared events flow.
 */
package app.shared

import app.photomotivation.MotivationContinueEvent

suspend fun emitPhotoMotivationEvent(viewModel: PhotoMotivationViewModel) {
    val eventObj = MotivationContinueEvent
    viewModel.events.emit(eventObj)
}
