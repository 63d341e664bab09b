/*
 * Queues an event on the view model's unlimited channel for dispatch to handle.
 */
package app.validation

import recording.ReadAloudIntent

suspend fun GuidedTaskVisualViewModel.SendEventCoroutine(it: ReadAloudIntent) {
    events.send(element = it)
}
