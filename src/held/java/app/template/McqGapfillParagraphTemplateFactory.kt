package app.template

import app.exam.items.RecommendationSources
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

/**
 * The repository and template type arguments are not used by the factory method.
 */
class McqGapfillParagraphTemplateFactory(
    private val repository: RecommendationSources,
    private val templateSource: ExamRepository,
    private val templateSaver: StepProvider,
    templateType: TemplateStreamEmitter
) {
    /**
     * Same flow as the other gap-fill factories; only TemplateType.MCQ_GAPFILL_PARAGRAPH differs,
     * and a failure skips step production.
     */
    suspend fun createMcqGapfillParagraphTemplate(
        testName: String,
        subtitle: String,
        tokens: String,
        allotedTime: Long,
        timeoutType: TimeoutType
    ) = templateSource.solveMcq(
        fullText = tokens,
        optionalSummary = subtitle,
        testName = testName,
        timeLimit = allotedTime,
        type = TemplateType.MCQ_GAPFILL_PARAGRAPH,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { templateSaver.produceStep() },
        onFailure = { Result.failure<Nothing>(it) }
    )
}
