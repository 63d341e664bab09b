package app.storage2

import app.feature.result.MappedFlow
import app.speaking.SpeakingConfig
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Loads the exam for the current test id together with the requested items and the speaking configuration.
 */
internal class ExamDataLoader(private val repository: ExamSessionRepository, private val requestedItems: ArrayList<Any?>) {
    suspend fun invoke(): Result<Any?> {
        val remoteDataSource = this.repository.remoteDataSource
        val flow = this.repository.getTestDataFlow()
        // Suspends until the mapped test data yields a non-null id; the cast below fails if that
        // value is not a String.
        val validatedExamId = MappedFlow(flow, 20).filterNotNull().first()
        return remoteDataSource.loadExam(validatedExamId as String, this.requestedItems, this.repository.fetchSpeakingConfig() as SpeakingConfig)
    }
}
