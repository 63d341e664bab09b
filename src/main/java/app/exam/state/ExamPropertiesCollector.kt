/*
 * Reads the currently stored exam-properties value once and hands it to a FlowCollector, which may
 * receive null.
 */
package app.exam.state

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ExamPropertiesCollector(private val repository: ExamStateSaver) {
    /**
     * Takes only the first value observed for KEY_EXAM_PROPERTIES_DTO and emits it once.
     */
    suspend fun collect(collector: FlowCollector<String?>) {
        val currentProperties = repository.keyValueStore
            .observe(ExamStateSaver.KEY_EXAM_PROPERTIES_DTO)
            .first()
        collector.emit(currentProperties)
    }
}
