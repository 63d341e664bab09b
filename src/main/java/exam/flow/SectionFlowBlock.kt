package exam.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The block of the flow that the exam's end reads the last active item from: the sitting's sessions
 * (written from `ExamResultSubmitter`'s call; no file declared it).
 */
internal class SectionFlowBlock(private val resultSource: SectionWithSession) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(resultSource.session.observeSessions())
    }
}
