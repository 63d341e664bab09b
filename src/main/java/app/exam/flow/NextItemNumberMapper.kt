package app.exam.flow

import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 3 of [ExamFlowMapper] (the active item's number in its section), on its own so that it builds
 * while the merged mapper is held; it calls this class. The session is read as the sitting's
 * `TestDataDTO` (its current item), where the marker `TestDataSource` declares none of these.
 */
class NextItemNumberMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val session = (value as TestDataDTO)
        val solved = session.tasksSolvedMap

        // Emits the one-based position of the next task in the current section: with 3
        // solved tasks recorded for the section type this emits 4, and with no entry for
        // that type it emits 1.
        val size  = solved[value.currentItem!!.section.type]?.size
        collector.emit(size?.plus(1) ?: 1)
    }
}
