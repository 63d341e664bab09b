/*
 * Mirrors the answer gateway for the describe-the-image template, tagging every event with
 * TemplateType.DESCRIBE_THE_IMAGE. The overrides send slot and start events through
 * imageTemplateRemote. sendImagePrompt emits a text event. submitImageDescription composes the
 * response text through imageRemote and then produces a step through imageRequestRemote, strictly
 * in that sequence.
 */
package app.template2

import app.exam.input.ItemTimeoutData
import app.exam.model2.TimeoutType
import app.flow.items.StatePairThree
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

class ImageTemplateGateway(
    private val imageRepository: StatePairThree,
    private val imageRemote: ExamRepository,
    private val imageRequestRemote: StepProvider,
    private val imageTemplateRemote: TemplateStreamEmitter,
) : TemplateGateway {

    override suspend fun generateAnswer(
        taskSessionId: String,
        timeoutCounter: Int,
        countdownTime: Int,
    ): Result<Unit> {
        return imageTemplateRemote.emitSlotEvent(taskSessionId, timeoutCounter, countdownTime, TemplateType.DESCRIBE_THE_IMAGE)
    }

    override suspend fun fetchAnswerTemplate(
        taskSessionId: String,
        timeoutCounter: Int,
    ): Result<String> {
        return imageTemplateRemote.emitStartEvent(taskSessionId, timeoutCounter, TemplateType.DESCRIBE_THE_IMAGE)
    }

    suspend fun sendImagePrompt(
        taskSessionId: String,
        timeoutCounter: String,
    ): Result<String> {
        // The counter arrives as a String, and the third ItemTimeoutData value is always passed as
        // null.
        return imageTemplateRemote.emitTextEvent(ItemTimeoutData(taskSessionId, timeoutCounter, null))
    }

    suspend fun submitImageDescription(
        taskSessionId: String,
        timeoutCounter: String,
        responseText: String,
        timeoutType: TimeoutType,
    ): Result<Unit> {
        // The outcome of composing the text is not checked
        imageRemote.composeText(
            responseText,
            timeoutCounter,
            taskSessionId,
            false,
            TemplateType.DESCRIBE_THE_IMAGE,
            timeoutType,
        )
        // The suspend call to composeText has already completed here, and only produceStep decides
        // the returned Result.
        return imageRequestRemote.produceStep()
    }
}
