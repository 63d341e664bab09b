package exam.flow

import app.exam.flow.ExamFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectWrapper(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>
) {
    // Each emitted value is passed through ExamFlowMapper before reaching the collector.
    return flow.collect(ExamFlowMapper(collector))
}
