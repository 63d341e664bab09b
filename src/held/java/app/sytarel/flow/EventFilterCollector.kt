/*
 * Emits a CapturePhoto for a displayed item only if its index is in owner's current photo index
 * list; otherwise it only logs.
 */
package app.sytarel.flow

import app.face.result.CapturePhoto
import app.face.result.ItemDisplayedEvent
import app.logging3.logDecidedTrigger
import app.logging3.logInspecting
import app.logging3.logNoReaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class EventFilterCollector(
    private val owner: PhotoIndexFlowProvider,
    private val event: ItemDisplayedEvent,
) : suspend FlowCollector<CapturePhoto>.() -> Unit {

    override suspend fun invoke(collector: FlowCollector<CapturePhoto>) {

        // Takes one snapshot: with [2, 5], index 5 emits CapturePhoto(5), index 3 emits nothing.
        val photoIndexList = owner.photoIndexList.first()
        owner.logInspecting(event, null)

        when {
            event.itemIndex !in photoIndexList -> owner.logNoReaction(event, null)
            else -> {
                val item = CapturePhoto(event.itemIndex)
                collector.emit(item)
                // Logged after emit returns, once downstream has taken the item.
                owner.logDecidedTrigger(item, event, null)
            }
        }

    }
}
