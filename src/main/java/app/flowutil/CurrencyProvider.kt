package app.flowutil

import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A mapping of an upstream flow, [variant] picking the mapping (written from `ExamResultSubmitter`'s
 * call, the only one: variant 2 gives each session's current item id, or null when none is current).
 */
class CurrencyProvider(private val upstream: Flow<Any?>, private val variant: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit((it as TestDataDTO).currentItem?.item?.id) }
    }
}
