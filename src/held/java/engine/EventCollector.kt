/*
 * Receives each analysis input from a flow, writes a log line whose tag carries an indicator for
 * the input's kind, then hands the input to the engine's optional collector and then to its store,
 * in that order.
 */
package engine

import kotlinx.coroutines.flow.FlowCollector
import app.face.result.AnalysisInput
import app.face.result.AppReturnEvent
import app.face.result.AudioAnalysisEvent
import app.face.result.CorrectViolationFlowEnd
import app.face.result.ImageAnalysisEvent
import app.face.result.InterruptEvent
import app.face.result.ItemDisplayedEvent
import app.face.result.ProcessingEvent
import app.face.result.TestStartedEvent
import util.StringBuilders

class EventCollector(
    private val engine: SytarelEngine,
) : FlowCollector<AnalysisInput> {
    override suspend fun emit(event: AnalysisInput) {
        val message = "New event: $event"
        // Only audio and image analysis events carry an indicator in the log tag
        val indicator = when (event) {
            is AudioAnalysisEvent -> "\uD83D\uDD0A"
            is ImageAnalysisEvent -> "\uD83E\uDD16"
            is InterruptEvent -> null
            // These two branches compare by equality rather than by type; because the when's value
            // is assigned, it must cover every input kind, so a new kind will not compile until a
            // branch is added here.
            AppReturnEvent -> null
            ProcessingEvent -> null
            is TestStartedEvent -> null
            is CorrectViolationFlowEnd -> null
            is ItemDisplayedEvent -> null
        }

        StringBuilders.log("\uD83E\uDDE0|ENGINE|", "eventDetectionFlow|${indicator.orEmpty()}", " ", message)
        engine.collector?.s(event)
        // When engine.collector is null, only the store receives the event.
        engine.store.handleEvent(event)
    }
}
