package exam.flow

import app.exam.model.AssetItem as ExamItem
import app.exam.model.ExamSectionState as SectionModel
import app.exam.model.QuestionType
import kotlinx.coroutines.flow.first

class SectionProgressCombiner(private val owner: SectionHeaderProvider) {

    /**
     * A block that combines item from the session with recently completed sections to calculate
     * the progress on section header.
     * @param item Item from the session
     * @param section [SectionModel] that item corresponds to.
     * @param completedSections A map, source of truth for knowing how many items were completed.
     */
    suspend fun combine(
        item: ExamItem,
        section: SectionModel,
        completedSections: Map<QuestionType, Set<String>>
    ) = owner.calculateHeaderProgress(
        item,
        section,
        completedSections[section.type]?.size ?: 0,
        owner.dataSource.observeTestData().first()
    )
}
