/*
 * Looks up assessment template items and their questions by template type and id. Each lookup
 * fetches every template item from the assessment repository, picks the list that belongs to the
 * requested type, and then searches it by id. A type with no matching branch is logged as a fatal
 * event and gives an empty list. Because of that, getTemplateItem throws for that type and
 * getQuestionNoForTemplateItem returns 0.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.languagetest.models.templateitems.BaseTemplateItem
import com.valviren.mpp.domain.languagetest.models.templateitems.Question
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository

class TemplateDataProviderUseCaseImpl(
    private val assessmentRepository: AssessmentRepository,
    private val crashReportingRepository: CrashReportingRepository
) : TemplateDataProviderUseCase {
    override suspend fun getQuestionNoForTemplateItem(
        id: String,
        type: QuestionTemplateType
    ): Int {
        // Counts the entries in the matching item's questionDataList. It falls back to 0 when no
        // item has this id, which also covers types that map to an empty list.
        return getItemListForTemplateType(type).firstOrNull { it.id == id }?.questionDataList?.size
            ?: 0
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R : QuestionTemplateType, T : BaseTemplateItem> getTemplateItem(
        type: R,
        id: String
    ): T {
        // Throws IllegalStateException when no item matches. Since T is erased, the cast is
        // unchecked here, and a type mismatch only shows up where the caller uses the result.
        return getItemListForTemplateType(type).firstOrNull { it.id == id } as? T
            ?: throw IllegalStateException("No template item was found for id: $id")
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Question> getTemplateQuestionForId(
        type: QuestionTemplateType,
        id: String,
        questionId: String
    ): T {
        // The explicit BaseTemplateItem type is what lets the compiler infer getTemplateItem's
        // generic T.
        val item: BaseTemplateItem = getTemplateItem(type, id)
        return item.questionDataList.firstOrNull { it.id == questionId } as? T ?: throw IllegalStateException(
            "No question item id: $questionId was found for templateItem id: $id "
        )
    }

    suspend fun getItemListForTemplateType(
        type: QuestionTemplateType
    ): List<BaseTemplateItem> {
        // This runs on every call, so each lookup queries the repository again.
        val assessmentTemplateItems = assessmentRepository.getTemplateItems()
        return when (type) {
            QuestionTemplateType.MultiChoiceQuestion.GapFillParagraphTemplate -> {
                assessmentTemplateItems.mcqGapFillParagraphItems
            }

            QuestionTemplateType.MultiChoiceQuestion.ZalvoVanTemplate -> {
                assessmentTemplateItems.mcqZalvoVanItems
            }

            QuestionTemplateType.MultiChoiceQuestion.GapFillTitleTemplate -> {
                assessmentTemplateItems.mcqGapFillTitleItems
            }

            QuestionTemplateType.MultiChoiceQuestion.LongReadingTemplate -> {
                assessmentTemplateItems.mcqLongReadingItems
            }

            QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate -> {
                assessmentTemplateItems.mcqListeningItems
            }

            QuestionTemplateType.DragAndDropQuestion.DragAndDropReadingTemplate -> {
                assessmentTemplateItems.solneZoItems
            }
            else -> {
                // This logs the problem but does not throw, so callers get an empty list.
                crashReportingRepository.logFatalEvent(
                    Throwable("Invalid template type requested $type.")
                )
                listOf()
            }
        }
    }
}
