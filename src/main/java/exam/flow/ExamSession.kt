/*
 * Ends an exam sitting on the default dispatcher in a fixed order: resolve the variant, run the
 * sections orchestrator, cancel the proctor scopes, clear stored data in parallel, then merge
 * history. A failure in the orchestrator or in scope cancelling throws. Clearing and merging
 * failures are logged, and the first one becomes the returned result.
 */
package exam.flow

import app.dashboard.repository.AnalyticsRepositoryImpl as AnalyticsLogger
import app.filecache.AssessmentTypeHolder as AssessmentTypeStore
import app.core.crypto.Analytics
import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.StoredDataCleaner
import app.core.model.CrashReportingProvider
import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import app.core.model.TopicApi
import app.core.network.TestEndReason
import app.core.time.ScopeCreator
import app.storage5.StoredDataMerger
import app.sytarel.state.SectionsOrchestrator
import app.storage2.ExamSessionRepository
import app.storage2.FlowCollectorAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AnswerState
import app.flow.sittings.TestVariant

class ExamSession(
	private val config: CrashReportingProvider,
	private val items: List<StoredDataCleaner>,
	private val scorer: SectionsOrchestrator,
	private val repository: AnswerState,
	private val settings: TopicApi,
	private val history: ArrayList<StoredDataMerger>,
	private val analytics: Analytics,
	private val navigator: ScopeCreator,) {
    suspend fun runExam(mode: TestEndReason): Result<Unit> = withContext(Dispatchers.Default) {
			// Only a completed test sets the finished-session flag to true; abandoning and
			// restarting both pass false.
			val assessment = when (mode) {
				TestEndReason.TEST_ABANDONED_BY_USER,
				TestEndReason.TEST_RESTART -> AssessmentSessionFinished(false)
				TestEndReason.TEST_COMPLETED -> AssessmentSessionFinished(true)
			}
			// The first value of the reset events stream wins. If it is absent or null, the stored
			// assessment type is used, and if neither exists the call fails.
			val variant =
			FlowCollectorAdapter((repository as ExamSessionRepository).resetEvents, 0).firstOrNull() as TestVariant?
			?: (settings as AssessmentTypeStore).assessmentType ?: error("Unknown assessment type.")
			scorer.runSectionsWith(
			variant,
			mode,
			)
			.onFailure {
			// Logging is launched in GlobalScope so it is not cancelled along with this call; the
			// error below then ends runExam by throwing.
			GlobalScope.launch(Dispatchers.Default) {
			(analytics as AnalyticsLogger).logAnalytic(
			"DBG_STOP_EXAM_SERVICES_FAILED",
			CaptureLogPayload(0, it),
			)
			}
			error("Cleanup failed: $it")
			}
			// Each owner's scope is cancelled and then set to null, so no owner keeps the finished
			// scope.
			val scopesCancelled =
			navigator.getKoin().getAll<ProctorScopeOwner>()
			.map {
			(it as ProctorScope).scope?.cancel("Exam finished")
			it.scope = null
			Result.success(Unit)
			}
			.firstOrNull {
			it.isFailure
			}
			?.let {
			Result.failure<Unit>(
			it.exceptionOrNull() ?: Exception("An error occurred while cancelling the scopes for the exam"),
			)
			}
			?: Result.success(Unit)
			if (scopesCancelled.isFailure) {
			throw Throwable((scopesCancelled.exceptionOrNull() ?: "Unable to cancel scopes").toString())
			}
			val clearedAnswerData =
			items
			.map {
			// All clear calls start at once as children of this withContext block; awaitAll
			// rethrows if any of them throws instead of returning a failure.
			async {
			it.clearStoredData(assessment)
			}
			}
			.fold(mutableListOf<Deferred<Result<Unit>>>()) { acc, deferred ->
			(acc + deferred).toMutableList()
			}
			.awaitAll()
			.map {
			it.onFailure {
			GlobalScope.launch(Dispatchers.Default) {
			(analytics as AnalyticsLogger).logAnalytic(
			"DBG_CLEARED_STORED_DATA_FAILED",
			CaptureLogPayload(1, it),
			)
			}
			config.logException(it)
			}
			}
			// Clear results come before merge results, so a clearing failure is returned ahead of
			// any merge failure. The merges run one after another once every clear has finished.
			val result =
			clearedAnswerData.plus(
			history.map {
			it.mergeStoredData(assessment).also {
			it.onFailure {
			config.logException(it)
			}
			}
			},
			)
			.firstOrNull {
			it.isFailure
			}
			// A restart keeps the stored assessment type, which the variant lookup above falls
			// back to.
			when (mode) {
			TestEndReason.TEST_COMPLETED,
			TestEndReason.TEST_ABANDONED_BY_USER -> {
			(settings as AssessmentTypeStore).assessmentType = null
			}
			TestEndReason.TEST_RESTART -> Unit
			}
			result ?: Result.success(Unit)
			}

}
