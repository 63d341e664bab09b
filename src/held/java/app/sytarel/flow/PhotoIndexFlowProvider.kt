/*
 * Emits Unit each time the photo index flow yields the displayed item's index, so repeated equal
 * indices in the source give repeated emissions.
 */
package app.sytarel.flow

import app.face.result.AnalysisInput
import app.face.result.ItemDisplayedEvent
import app.source.AudioObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

internal class PhotoIndexFlowProvider(private val photoIndexListFlow: Flow<Int>) : AudioObserver {
    override fun observe(input: AnalysisInput): Flow<*> {
        val event = input as ItemDisplayedEvent
        return flow {
            photoIndexListFlow.filter { event.itemIndex == it }.collect {
                emit(Unit)
            }
        }
    }
}
