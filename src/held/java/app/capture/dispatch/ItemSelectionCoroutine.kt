/*
 * Follows one pressed pointer on a FirstEventMarker node from the first press until no pointer is
 * down. The node's activePointer and lastPosition are updated from each pointer event, and
 * activePointer is cleared before returning.
 */
package app.capture.dispatch

import app.compose.view.CoroutineScopeImpl
import app.compose.view.PointerIdHolder
import app.compose.view.PointerInfo
import app.density.Offset
import app.gestures.TapGestures
import app.input.PointerAwait

/** Tracks the active pressed pointer and its position until every pointer is released. */
class ItemSelectionCoroutine(
    val node: FirstEventMarker
) {
    suspend operator fun invoke(scope: CoroutineScopeImpl) {
        val first = TapGestures.awaitFirstPress(scope) as PointerInfo
        node.activePointer = PointerIdHolder(first.id)
        node.lastPosition = Offset(first.position)

        while (true) {
            val event = PointerAwait.next(scope)
            @Suppress("UNCHECKED_CAST")
            val pointers = (event.changes as List<PointerInfo>).filter { it.pressed }
            // The pointer already tracked is preferred; if it has lifted, the first still-pressed
            // pointer takes over. For example, with pointers 1 and 2 down, if 1 lifts, tracking
            // moves to 2.
            val target = pointers
                .find { info ->
                    val current = node.activePointer
                    current is PointerIdHolder && info.id == current.value
                }
                ?: pointers.firstOrNull()

            target?.let { info ->
                node.activePointer = PointerIdHolder(info.id)
                node.lastPosition = Offset(info.position)
            }
            if (pointers.isEmpty()) {
                node.activePointer = null
                return
            }
        }
    }
}
