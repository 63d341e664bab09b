package app.feature.exam

import analytics.event.EndOfFlowUploadRetryFailure
import analytics.event.EndOfFlowUploadRetrySuccess
import analytics.event.EventBase
import analytics3.EventLogger
import app.contract.ContractSource
import app.core.crypto.Analytics
import app.flow.SytarelResourceStore
import app.repository.AnswerState
import app.upload.UploadCountResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import reporting.ErrorReporter

/**
 * The proctoring session's uploads as the exam's end checks them (written from the held
 * app/feature/exam chain's calls; no file declared it): the check's flow, the re-upload of failed
 * photos and the events that record its outcome, over the session's current photos.
 */
class ExamSessionManager(
    val resourceStore: ContractSource,
    val eventLogger: EventLogger,
    val crashReporter: ErrorReporter,
    val analytics: Analytics,
    val worker: Job,
    val examData: AnswerState,
) : FeatureRepository {

    override fun observeIsSubmitting(): Flow<Boolean> = flow { UploadStatusCollector(this@ExamSessionManager).collect(this) }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchUploads(failedUploads: ArrayList<UploadCountResult>): Result<List<UploadCountResult>> =
        coroutineScope { ReuploadAsync(this@ExamSessionManager, failedUploads).run(this) as Result<List<UploadCountResult>> }

    suspend fun savedSuccess(isSkipped: Boolean): EventBase = EndOfFlowUploadRetrySuccess(sittingId(), photos(), isSkipped)

    suspend fun savedTimeout(): EventBase = EndOfFlowUploadRetryFailure("timeout", sittingId(), photos())

    suspend fun savedFailure(): EventBase = EndOfFlowUploadRetryFailure("failure", sittingId(), photos())

    // The session's photos as they are now, and the exam's sitting.
    private suspend fun photos() = (resourceStore as SytarelResourceStore).stateUpdates().first()

    private suspend fun sittingId() = examData.getTestDataFlow().first().title()
}
