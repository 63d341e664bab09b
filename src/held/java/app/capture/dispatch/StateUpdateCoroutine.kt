/*
 * When invoked, emits one StateUpdate wrapping the given request on the owner's event bus.
 */
package app.capture.dispatch

import app.events.StateSource
import app.events.StateUpdate
import kotlinx.coroutines.CoroutineScope

class StateUpdateCoroutine(
    val owner: SytarelRuleSource,
    val request: StateSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.eventBus.emit(StateUpdate(request))
    }
}
