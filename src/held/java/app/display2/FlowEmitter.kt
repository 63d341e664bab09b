package app.display2

import kotlinx.coroutines.flow.FlowCollector
import app.face.result.CorrectDradaNexAction

class FlowEmitter {
    /**
     * Emits one CorrectDradaNexAction per call, suspending until the collector accepts it.
     */
    suspend operator fun invoke(collector: FlowCollector<CorrectDradaNexAction>) =
        collector.emit(CorrectDradaNexAction)
}
