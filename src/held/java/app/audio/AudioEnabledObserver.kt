/*
 * Collects a flow built from the owner and hands values to an AudioEnabledCollector, with each new
 * value cancelling unfinished handling of the previous one.
 */
package app.audio

import S0.p_2
import kotlinx.coroutines.flow.collectLatest

class AudioEnabledObserver(val owner: AudioPlayerState) {

   suspend fun run() {
       val asFlow = p_2.O(ExamFlowEvent(owner,2))
       asFlow.collectLatest(AudioEnabledCollector(owner))
    }
}
