package exam.flow

import app.exam.flow.NextItemNumberMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectWrapper(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>
) {
    // Each emitted value is passed through the item-number mapping (ExamFlowMapper's kind 3)
    // before reaching the collector.
    return flow.collect(NextItemNumberMapper(collector))
}
