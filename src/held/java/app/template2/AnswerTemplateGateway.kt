/*
 * Forwards answer-the-question template events and answer submissions to the injected remotes,
 * tagging each with TemplateType.ANSWER_THE_QUESTION. The two overrides send slot and start events
 * through templateRemote. sendPrompt emits a text event. submitAnswer composes the answer text
 * through questionRemote and then produces the next step through answerRemote, in that order.
 */
package app.template2

import app.exam.input.ItemTimeoutData
import app.exam.model2.TimeoutType
import app.flow.items.StatePairTwo
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

class AnswerTemplateGateway(
    private val templateRepository: StatePairTwo,
    private val questionRemote: ExamRepository,
    private val answerRemote: StepProvider,
    private val templateRemote: TemplateStreamEmitter,
) : TemplateGateway {

    override suspend fun generateAnswer(
        taskSessionId: String,
        timeoutCounter: Int,
        countdownTime: Int,
    ): Result<Unit> {
        return templateRemote.emitSlotEvent(taskSessionId, timeoutCounter, countdownTime, TemplateType.ANSWER_THE_QUESTION)
    }

    override suspend fun fetchAnswerTemplate(
        taskSessionId: String,
        timeoutCounter: Int,
    ): Result<String> {
        return templateRemote.emitStartEvent(taskSessionId, timeoutCounter, TemplateType.ANSWER_THE_QUESTION)
    }

    suspend fun sendPrompt(
        taskSessionId: String,
        timeoutCounter: String,
    ): Result<String> {
        // The counter is a String here, unlike the Int in the overrides, and the third
        // ItemTimeoutData field is always null.
        return templateRemote.emitTextEvent(ItemTimeoutData(taskSessionId, timeoutCounter, null))
    }

    suspend fun submitAnswer(
        taskSessionId: String,
        timeoutCounter: String,
        answerText: String,
        timeoutType: TimeoutType,
    ): Result<Unit> {
        // The outcome of composing the text is not checked
        questionRemote.composeText(
            answerText,
            timeoutCounter,
            taskSessionId,
            false,
            TemplateType.ANSWER_THE_QUESTION,
            timeoutType,
        )
        // Runs only after composeText returns, and its Result is the only one the caller sees.
        return answerRemote.produceStep()
    }
}
