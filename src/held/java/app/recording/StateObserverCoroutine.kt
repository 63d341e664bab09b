/*
 * Suspends until MappedFlow over result, built with 18, emits, then returns that first state.
 */
package app.recording

import app.feature.result.MappedFlow
import holder.RecordingHolder
import kotlinx.coroutines.flow.first

suspend fun RecordingHolder.stateObserverCoroutine(): RecordingState {
    return MappedFlow(result, 18).first()
}
