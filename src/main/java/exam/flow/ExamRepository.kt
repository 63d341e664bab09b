/*
 * Each answer method follows the same path: an optional TimeoutType is turned into a pre-marking
 * timeout by ExamMarker, the answer goes to AnswerState.submitAnswer with the matching task
 * RequestType, and that Result is returned unchanged. On success, persistResponse reads the
 * current sitting title and assessment type from AnswerState's flows, so those flows must have
 * emitted at least once; on failure the error is reported as a non-fatal event. The class holds no
 * state of its own.
 */
package exam.flow

import app.core.model.CrashReportingProvider
import app.repository.AnswerState
import app.recording.model.RecordingMode
import app.exam.events.AnswerCollected
import app.exam.events.TestEventHandler
import app.exam.model.ResponseSource
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType as RequestType
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Submits exam answers for each task type through [AnswerState], records each
 * submitted response as an [AnswerCollected] event and reports failures.
 */
class ExamRepository(
    private val examService: AnswerState,
    private val resultStore: TestEventHandler,
    private val errorHandler: CrashReportingProvider,
    private val converter: ExamMarker,
) {
    /**
     * Builds an AnswerCollected event from a submitted response and hands it to the event handler,
     * returning the same response unchanged.
     */
    suspend fun persistResponse(
        templateType: TemplateType,
        response: ResponseSource,
        id: Long?,
    ): ResponseSource {
        // The cast throws ClassCastException for any other ResponseSource and smart-casts response
        // so itemId, questionId and answerIds can be read.
        response as ResponseDTO
        // Each first() suspends until its flow emits, so this call waits for test data; the id
        // argument is passed through as timeToAnswer.
        resultStore.handle(
            AnswerCollected(
                sittingId = examService.getTestDataFlow().map { it.title() }.first(),
                itemId = response.itemId,
                questionId = response.questionId,
                templateType = templateType,
                answerId = response.answerIds,
                assessmentType = examService.observeTestData().first(),
                timeToAnswer = id,
            ),
        )
        return response
    }

    /**
     * Only this method forwards isPenalised; the single text answer is wrapped in a one-element
     * list and no answer timing is recorded.
     */
    suspend fun composeText(
        answer: String,
        sittingId: String,
        itemId: String,
        isPenalised: Boolean,
        templateType: TemplateType,
        timeoutType: TimeoutType?,
    ): Result<ResponseDTO> {
        // A null timeoutType leaves preMarkingTimeoutType null without calling the converter.
        val timeoutError = timeoutType?.let { converter.toTimeoutError(it) }
        // onSuccess and onFailure are inline, so the suspending persistResponse can run inside
        // them; they return the original Result, and an exception thrown while persisting
        // propagates to the caller.
        return examService.submitAnswer(
                answer = listOf(answer),
                itemId = itemId,
                sittingId = sittingId,
                requestType = RequestType.COMPOSE_TEXT,
                isPenalised = isPenalised,
                preMarkingTimeoutType = timeoutError,
            ).onSuccess { persistResponse(templateType, it, null) }
            .onFailure { errorHandler.logNonFatalEvent(null, it) }
    }

    /**
     * Sends every entry of answer in its given order and records id as the answer timing.
     */
    suspend fun orderText(
        answer: List<String>,
        sittingId: String,
        itemId: String,
        id: Long,
        templateType: TemplateType,
        timeoutType: TimeoutType?,
    ): Result<ResponseDTO> {
        val timeoutError = timeoutType?.let { converter.toTimeoutError(it) }
        return examService.submitAnswer(
                answer = answer,
                itemId = itemId,
                sittingId = sittingId,
                requestType = RequestType.ORDER_TEXT,
                preMarkingTimeoutType = timeoutError,
            ).onSuccess { persistResponse(templateType, it, id) }
            .onFailure { errorHandler.logNonFatalEvent(null, it) }
    }

    /**
     * Like orderText, but the one chosen option is wrapped as a single-element list.
     */
    suspend fun solveMcq(
        answer: String,
        sittingId: String,
        itemId: String,
        id: Long,
        templateType: TemplateType,
        timeoutType: TimeoutType?,
    ): Result<ResponseDTO> {
        val timeoutError = timeoutType?.let { converter.toTimeoutError(it) }
        return examService.submitAnswer(
                answer = listOf(answer),
                itemId = itemId,
                sittingId = sittingId,
                requestType = RequestType.SOLVE_MCQ,
                preMarkingTimeoutType = timeoutError,
            ).onSuccess { persistResponse(templateType, it, id) }
            .onFailure { errorHandler.logNonFatalEvent(null, it) }
    }

    /**
     * The recording must first resolve to a local file path through loadLocalExam in RECORDING
     * mode.
     */
    suspend fun recordAudio(
        answer: String,
        sittingId: String,
        itemId: String,
        templateType: TemplateType,
        timeoutType: TimeoutType?,
    ): Result<ResponseDTO> {
        val timeoutError = timeoutType?.let { converter.toTimeoutError(it) }
        // getOrThrow makes a lookup failure throw out of this method, so it is neither returned as
        // a failed Result nor reported through errorHandler.
        val filePath = examService.loadLocalExam(answer, RecordingMode.RECORDING).getOrThrow()
        return examService.submitAnswer(
                answer = listOf(answer),
                itemId = itemId,
                sittingId = sittingId,
                requestType = RequestType.RECORD_AUDIO,
                preMarkingTimeoutType = timeoutError,
                filePath = filePath,
            ).onSuccess { persistResponse(templateType, it, null) }
            .onFailure { errorHandler.logNonFatalEvent(null, it) }
    }

    /**
     * Same path as composeText without the penalty flag, recording no answer timing.
     */
    suspend fun writeBasedOnDictation(
        answer: String,
        sittingId: String,
        itemId: String,
        templateType: TemplateType,
        timeoutType: TimeoutType?,
    ): Result<ResponseDTO> {
        val timeoutError = timeoutType?.let { converter.toTimeoutError(it) }
        return examService.submitAnswer(
                answer = listOf(answer),
                itemId = itemId,
                sittingId = sittingId,
                requestType = RequestType.WRITE_BASED_ON_DICTATION,
                preMarkingTimeoutType = timeoutError,
            ).onSuccess { persistResponse(templateType, it, null) }
            .onFailure { errorHandler.logNonFatalEvent(null, it) }
    }
}
