package app.feature.listening

import app.face.result.AnalysisInput
import app.face.result.ProctorMessage
import app.machine.EventInspector
import kotlinx.coroutines.flow.Flow

/**
 * A proctoring rule over one kind of analysed event: the reaction it decides, if any. Written from
 * its implementers (`LongDurationRule`, `ShortDurationRule`), which log as event inspectors.
 */
interface ConfirmationType<T : AnalysisInput> : EventInspector {
    fun evaluate(event: T): Flow<ProctorMessage>
}
