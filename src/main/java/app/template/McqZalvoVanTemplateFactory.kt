package app.template

import app.exam.items.ItemIdCheckCoroutine
import app.exam.items.RecommendationDeps
import app.exam.items.RecommendedItemMapper
import app.exam.model2.TimeoutType
import app.template3.DialogueTemplateData
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

/**
 * The template type argument is not used. The item (`getTemplateItem`, written as `SelectableAnswerViewModel` calls
 * the paragraph's factory's) is the sitting's current one once `ItemIdCheckCoroutine` (no caller before) finds it is
 * this one, as `RecommendedItemMapper` makes its data with the exam's gap indicator.
 */
class McqZalvoVanTemplateFactory(
    private val repository: RecommendationDeps,
    private val templateSource: ExamRepository,
    private val templateSaver: StepProvider,
    templateType: TemplateStreamEmitter
) {
    fun getTemplateItem(itemId: String) = repository.mapper.observeSessions().mapNotNull { it.currentItem }
        .filter { ItemIdCheckCoroutine(itemId)(it) }
        .combine(repository.mapper.getTestDataFlow()) { current, properties -> RecommendedItemMapper(0, itemId)(current, properties) as DialogueTemplateData }

    /**
     * Same flow as the other gap-fill factories; only TemplateType.MCQ_GAPFILL_CHAT differs, and a
     * failure skips step production.
     */
    suspend fun createMcqZalvoVanTemplate(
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
        templateType = TemplateType.MCQ_GAPFILL_CHAT,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { templateSaver.produceStep() },
        onFailure = { Result.failure<Nothing>(it) }
    )
}
