/*
 * Seeds repository.resetEvents once: properties from ExamPropertiesCollector pass through
 * DistinctFlowOp, errors go to CertificateStoreLambda, and the first element is emitted.
 */
package app.storage2

import app.exam.model.ExamProperties
import app.exam.state.CertificateStoreLambda
import app.exam.state.ExamPropertiesCollector
import app.ixsafen.DistinctFlowOp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch

/**
 * Loads the first exam properties from local storage and publishes them, unless a value is already present.
 */
internal class InitialCacheLoader(private val repository: ExamSessionRepository) {
    suspend fun invoke() {
        // If a value is already present, local storage is never read, so repeated calls keep the
        // first loaded properties.
        if (this.repository.resetEvents.value != null) {
            return
        }

        val localDataSource = this.repository.localDataSource
        val flow = kotlinx.coroutines.flow.flow { ExamPropertiesCollector(localDataSource).invoke(this) }
        val flow1 = DistinctFlowOp(flow, localDataSource, 18).catch {
            CertificateStoreLambda(localDataSource, 0).invoke(this, it)
        }
        // first() suspends until one element arrives and then cancels the flow, and it throws
        // NoSuchElementException if the flow completes empty.
        val examProperties = flow1.first() as ExamProperties
        this.repository.resetEvents.emit(examProperties)
    }
}
