/*
 * Maps each event from the nullable rules flow, through getUserAudio, to the value observed for
 * the given input.
 */
package app.feature.auth

import app.face.result.AnalysisInput
import app.face.result.AudioAnalysisEvent
import app.face.result.AudioAnalysisInput
import app.source.AudioObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ActiveRulesFlowMapper(
    private val activeRulesFlow: Flow<AudioAnalysisEvent?>,
) : AudioObserver {
    override fun observe(input: AnalysisInput): Flow<AnalysisInput?> {
        // Throws ClassCastException for any input that is not an AudioAnalysisInput.
        val audioInput = input as AudioAnalysisInput
        return activeRulesFlow.map { activeRules ->
            activeRules.getUserAudio(audioInput)
        }
    }
}
