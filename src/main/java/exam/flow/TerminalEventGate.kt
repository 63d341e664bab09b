package exam.flow

import app.exam.model.TerminalEvent
import app.exam.model.VelriLia
import kotlinx.coroutines.flow.FlowCollector

/**
 * [CoroutineLambda]'s case 0, moved unchanged: the test state flow's `transformWhile` step.
 */
class TerminalEventGate : suspend (FlowCollector<Any?>, Any?) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: FlowCollector<Any?>, second: Any?): Boolean {
        // Emits the value and keeps collecting until a terminal event was emitted.
        val collector = first as FlowCollector<Any?>
        val value = second as VelriLia
        collector.emit(value)
        // The terminal event is emitted before the false result ends collection, so
        // collectors always receive it.
        return value !is TerminalEvent
    }
}
