package app.template

import app.exam.items.ExamBundle
import app.exam.items.ItemIdMatchCheckV2
import app.exam.items.RecommendedItemMapper
import app.exam.model2.TimeoutType
import app.template3.GarnoLorData
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

/**
 * The template type argument is not used. The item is the sitting's current one once the repository's check
 * (`ItemIdMatchCheckV2`, which no file called) finds it is this one, as `RecommendedItemMapper` makes its data with the
 * exam's gap indicator (`getTemplateItem`, written as the paragraph's view model calls its factory's).
 */
class McqGapfillTitleTemplateFactory(
    private val repository: ExamBundle,
    private val templateSource: ExamRepository,
    private val templateSaver: StepProvider,
    templateType: TemplateStreamEmitter
) {
    fun getTemplateItem(itemId: String) = repository.profile.observeSessions().mapNotNull { it.currentItem }
        .filter { ItemIdMatchCheckV2(itemId, repository)(it) }
        .combine(repository.profile.getTestDataFlow()) { current, properties -> RecommendedItemMapper(2, itemId)(current, properties) as GarnoLorData }

    /**
     * Same flow as the other gap-fill factories; only TemplateType.MCQ_GAPFILL_TITLE differs, and
     * a failure skips step production.
     */
    suspend fun createMcqGapfillTitleTemplate(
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
        templateType = TemplateType.MCQ_GAPFILL_TITLE,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { templateSaver.produceStep() },
        onFailure = { Result.failure<Nothing>(it) }
    )
}
