package app.feature.result

import app.exam.model.ExamProperties
import kotlinx.coroutines.flow.FlowCollector

/**
 * ResultCollector's case 27 on its own: forwards the properties' assessment type; null properties
 * give a null type.
 */
class ExamPropertiesTypeCollector(
    val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit((value as ExamProperties?)?.type())
    }
}
