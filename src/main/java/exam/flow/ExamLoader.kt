/*
 * Starts an exam sitting: optionally ends the current one as a restart, prepares scopes, starts
 * the exam with the assessment type already held by the topic store, then waits for the first test
 * data to publish an ExamStart event.
 */
package exam.flow

import app.core.model.TopicApi
import app.core.network.TestEndReason
import app.core.time.ScopeCreator
import app.repository.AnswerState
import app.exam.events.ExamStart
import app.exam.events.TestEventHandler
import app.filecache.AssessmentTypeHolder
import logging.ErrorLogger
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.first

class ExamLoader(
  private val flowStore: TopicApi,
  private val examService: AnswerState,
  private val examRestarter: ExamSession,
  private val propertiesSaver: TestEventHandler,
  private val validator: ScopeCreator,
) {
  suspend fun loadExam(
    shouldRestart: Boolean,
    securityMode: SecurityMode,
    connectCode: String?,
    pfcJourneyId: String?,
    settings: Map<String, Any?>?,
  ): Result<Unit> {
    if (shouldRestart) {
      examRestarter.runExam(TestEndReason.TEST_RESTART)
    }
    // A scope failure throws out of loadExam rather than being returned as a failed Result.
    validator.createScopes().getOrThrow()
    // The !! below throws when no assessment type is stored, so AssessmentTypeResolver.resolveType
    // or another writer must run first.
    val assessmentType = (flowStore as AssessmentTypeHolder).assessmentType
    examService.startObserving()

    // Null settings become an empty map and null values the string "null"; a failed start returns
    // at once, so no ExamStart event is sent.
    val result = examService.startExam(
      testVariant = assessmentType!!,
      securityMode = securityMode,
      connectCode = connectCode,
      journeyId = pfcJourneyId,
      metadata = settings.orEmpty().mapValues { it.value.toString() },
    ).onFailure { return Result.failure(it) }

    ErrorLogger.log("Loaded the exam, pending exam properties", "GENERIC", null)
    // Suspends until the test data flow emits its first value.
    val test = examService.getTestDataFlow().first()
    ErrorLogger.log("Exam properties loaded", "GENERIC", null)
    propertiesSaver.handle(
      ExamStart(
        securityMode = securityMode,
        sittingId = test.title(),
        assessmentType = test.type(),
        connectCode = connectCode,
        pfcJourneyId = pfcJourneyId,
      ),
    )
    return result
  }
}
