/*
 * Sends the tokens to the exam repository's orderText call as a DND_READING template, with the
 * subtitle as the optional summary. If that call succeeds, it asks the step provider for a step.
 * If it fails, the error comes back as a failed Result.
 */
package app.template

import app.exam.items.StateBundle
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

class SolneZoTemplateFactory(
    private val repository: StateBundle,
    private val templateSource: ExamRepository,
    private val templateSaver: StepProvider,
    templateType: TemplateStreamEmitter
) {
    /**
     * The fold hands back whatever produceStep returns, so the value that orderText succeeded with
     * is discarded.
     */
    suspend fun createSolneZoTemplate(
        testName: String,
        subtitle: String,
        tokens: List<String>,
        allotedTime: Long,
        timeoutType: TimeoutType
    ) = templateSource.orderText(
        fullText = tokens,
        optionalSummary = subtitle,
        testName = testName,
        timeLimit = allotedTime,
        type = TemplateType.DND_READING,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { templateSaver.produceStep() },
        onFailure = { Result.failure<Nothing>(it) }
    )
}
