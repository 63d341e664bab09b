/*
 * Builds exam interaction events from caller-supplied data and hands each one to a
 * TestEventHandler. The events cover input box selection and submission, item timeout, media
 * playback and playback errors, and recording start, completion, error and retry. Every method
 * follows the same path: it reads the first value of observeTestData as the assessment type. It
 * then reads the first value of getTestDataFlow mapped through title() as the sitting id, builds
 * one event and calls handle on it. The class holds no state beyond its two constructor
 * dependencies, so the methods need no call order and can run independently.
 */
package exam.flow

import app.exam.events.ExamInputBoxSelected
import app.exam.events.ExamInputBoxSubmit
import app.exam.events.ExamItemTimedOut
import app.exam.events.ExamPlayAudio
import app.exam.events.ExamPlayError
import app.exam.events.ExamPlayVideo
import app.exam.events.SpeakingExamRecordAttemptCompleted
import app.exam.events.SpeakingExamRecordAttemptStarted
import app.exam.events.SpeakingExamRecordError
import app.exam.events.SpeakingExamRecordTryAgain
import app.exam.events.TestEventHandler
import app.exam.input.ItemTimeoutData
import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.input.RecordAttemptData
import app.exam.input.RecordErrorData
import app.exam.input.RecordStartedData
import app.exam.input.RecordTryAgainData
import com.valviren.kmp.exam.domain.models.TemplateType
import app.repository.AnswerState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Every emitter reads the current exam data and sitting id, builds its event and hands it to the event sink.
class TemplateStreamEmitter(
    private val sessionSource: AnswerState,
    private val eventSink: TestEventHandler
) {
    /**
     * Sends ExamInputBoxSelected. timePassed and templateType are forwarded as given, with no
     * range or unit check here.
     */
    public suspend fun emitStartEvent(itemId: String, timePassed: Int, templateType: TemplateType) {
        // first() returns the flow's first value and then stops collecting. If the flow completes
        // without emitting, first() throws NoSuchElementException, so no event is sent.
        val examData = sessionSource.observeTestData().first()
        // The sitting's properties give its id (the title; the exam's AnswerState, which the exam
        // module passes, is the data source written here as ExamDataSource). Taking first() ends
        // collection after one emission, so the call suspends until the properties exist.
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = ExamInputBoxSelected(
            assessmentType = examData, sittingId = sessionData, itemId = itemId, timePassed = timePassed, templateType = templateType
        )
        // handle is reached only after both reads finish. A flow that never emits leaves the
        // caller suspended here with nothing sent.
        eventSink.handle(event)
    }

    /**
     * Sends ExamInputBoxSubmit with the same fields as the selection event plus wordCount, which
     * passes through unchanged, zero included.
     */
    public suspend fun emitSlotEvent(itemId: String, timePassed: Int, wordCount: Int, templateType: TemplateType) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = ExamInputBoxSubmit(
            assessmentType = examData, sittingId = sessionData, itemId = itemId, timePassed = timePassed, templateType = templateType, wordCount = wordCount
        )
        eventSink.handle(event)
    }

    /**
     * Sends ExamItemTimedOut, with itemId and taskId taken from the timeout data instead of
     * separate parameters.
     */
    public suspend fun emitTextEvent(timeoutData: ItemTimeoutData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        // The event takes totalRecordedTime from the timeout data, not an elapsed-time field.
        val event = ExamItemTimedOut(
            assessmentType = examData, sittingId = sessionData, itemId = timeoutData.itemId, taskId = timeoutData.taskId, totalRecordedTime = timeoutData.totalRecordedTime
        )
        eventSink.handle(event)
    }

    /**
     * Sends ExamPlayAudio, built from the PlayData's itemId, taskId and filePath.
     */
    public suspend fun emitImageEvent(playData: PlayData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = ExamPlayAudio(
            assessmentType = examData, sittingId = sessionData, itemId = playData.itemId, taskId = playData.taskId, filePath = playData.filePath
        )
        eventSink.handle(event)
    }

    /**
     * Sends ExamPlayError, carrying the play error data's template along with its file and player
     * details.
     */
    public suspend fun emitChoiceEvent(playErrorData: PlayErrorData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        // Every field of PlayErrorData is forwarded as is, including playerType and errorMessage,
        // so an empty message reaches the sink unchanged (a missing one is sent empty).
        val event = ExamPlayError(
            assessmentType = examData, sittingId = sessionData, itemId = playErrorData.itemId, taskId = playErrorData.taskId, filePath = playErrorData.filePath, playerType = playErrorData.playerType, template = playErrorData.template, errorMessage = playErrorData.errorMessage.orEmpty()
        )
        eventSink.handle(event)
    }

    /**
     * Sends ExamPlayVideo from the same three PlayData fields as emitImageEvent; only the event
     * type differs.
     */
    public suspend fun emitAudioEvent(playData: PlayData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = ExamPlayVideo(
            assessmentType = examData, sittingId = sessionData, itemId = playData.itemId, taskId = playData.taskId, filePath = playData.filePath
        )
        eventSink.handle(event)
    }

    /**
     * Sends SpeakingExamRecordAttemptCompleted. attemptNo, itemTimePassed, totalRecordedTime and
     * condition are copied from attemptData unchanged, so any numbering or timing rules belong to
     * the caller.
     */
    public suspend fun emitRecordEvent(attemptData: RecordAttemptData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = SpeakingExamRecordAttemptCompleted(
            assessmentType = examData, sittingId = sessionData, itemId = attemptData.itemId, taskId = attemptData.taskId, itemTimePassed = attemptData.itemTimePassed, template = attemptData.template, attemptNo = attemptData.attemptNo, totalRecordedTime = attemptData.totalRecordedTime, condition = attemptData.condition
        )
        eventSink.handle(event)
    }

    /**
     * Sends SpeakingExamRecordError. Unlike emitChoiceEvent, errorMessage is passed without
     * orEmpty(), so whatever errorData holds goes straight to the event.
     */
    public suspend fun emitVideoEvent(errorData: RecordErrorData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = SpeakingExamRecordError(
            assessmentType = examData, sittingId = sessionData, itemId = errorData.itemId, taskId = errorData.taskId, template = errorData.template, errorMessage = errorData.errorMessage
        )
        eventSink.handle(event)
    }

    /**
     * Sends SpeakingExamRecordTryAgain with the item's elapsed time and template, but no attempt
     * number or recorded time.
     */
    public suspend fun emitTimerEvent(tryAgainData: RecordTryAgainData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = SpeakingExamRecordTryAgain(
            assessmentType = examData, sittingId = sessionData, itemId = tryAgainData.itemId, taskId = tryAgainData.taskId, itemTimePassed = tryAgainData.itemTimePassed, template = tryAgainData.template
        )
        eventSink.handle(event)
    }

    /**
     * Sends SpeakingExamRecordAttemptStarted, the only recording event here built from just item,
     * task and template, with no time fields.
     */
    public suspend fun emitMarkerEvent(startedData: RecordStartedData) {
        val examData = sessionSource.observeTestData().first()
        val sessionData = sessionSource.getTestDataFlow().map { it.title() }.first()
        val event = SpeakingExamRecordAttemptStarted(
            assessmentType = examData, sittingId = sessionData, itemId = startedData.itemId, taskId = startedData.taskId, template = startedData.template
        )
        eventSink.handle(event)
    }
}
