package app.template

import app.exam.items.ItemIdMatchCheck
import app.exam.items.RecommendationSources
import app.exam.items.RecommendedItemMapper
import app.exam.model2.TimeoutType
import app.template3.ParagraphTemplateData
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

/**
 * The template type argument is not used. The item (`getTemplateItem`, written from its caller,
 * `SelectableAnswerViewModel`) is the sitting's current one once the repository's check (`ItemIdMatchCheck`, which no
 * file called) finds it is this one, as `RecommendedItemMapper` makes its data with the exam's gap indicator.
 */
class McqGapfillParagraphTemplateFactory(
    private val repository: RecommendationSources,
    private val templateSource: ExamRepository,
    private val templateSaver: StepProvider,
    templateType: TemplateStreamEmitter
) {
    fun getTemplateItem(itemId: String) = repository.mapper.observeSessions().mapNotNull { it.currentItem }
        .filter { ItemIdMatchCheck(itemId, repository)(it) }
        .combine(repository.mapper.getTestDataFlow()) { current, properties -> RecommendedItemMapper(1, itemId)(current, properties) as ParagraphTemplateData }

    /**
     * Same flow as the other gap-fill factories; only TemplateType.MCQ_GAPFILL_PARAGRAPH differs,
     * and a failure skips step production.
     */
    suspend fun createMcqGapfillParagraphTemplate(
        testName: String,
        subtitle: String,
        tokens: String,
        allotedTime: Long,
        timeoutType: TimeoutType?
    ) = templateSource.solveMcq(
        answer = tokens,
        sittingId = subtitle,
        itemId = testName,
        id = allotedTime,
        templateType = TemplateType.MCQ_GAPFILL_PARAGRAPH,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { templateSaver.produceStep() },
        onFailure = { Result.failure<Nothing>(it) }
    )
}
