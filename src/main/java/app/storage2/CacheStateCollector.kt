/*
 * Serves test data to a collector: when the testData state is null, the cached flow from
 * TestDataFlowCollector is first collected into that state with nulls dropped, and only then is
 * testData forwarded through emitAll.
 */
package app.storage2

import app.exam.state.TestDataFlowCollector
import logging.ErrorLogger
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

/**
 * Fills the test data state from the cache when it is empty, then forwards the state to the collector.
 */
internal class CacheStateCollector(private val repository: ExamSessionRepository) {
    suspend fun invoke(collector: FlowCollector<TestDataDTO?>) {
        if (this.repository.testData.value == null) {
            ErrorLogger.log("Loading test data, searching for cache", "GENERIC", null)
            val localDataSource = this.repository.localDataSource
            // This collect returns only when the cache flow completes, so the log and the
            // forwarding below wait for it.
            kotlinx.coroutines.flow.flow { TestDataFlowCollector(localDataSource).collect(this) }
                .filterNotNull()
                .collect(this.repository.testData)
            ErrorLogger.log("Cache retireved... ${this.repository.testData.value}", "GENERIC", null)
        }
        collector.emitAll(this.repository.testData)
    }
}
