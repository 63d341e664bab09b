/*
 * Answers questions about the sections of a language assessment by combining the user's saved
 * assessment state, the section list, each section's template items and the stored answers. The
 * counting, total and current-section methods all find their section through getSectionById.
 * Question ids and counts come from the template data provider. Errors in the state are turned
 * into index 0 or ValueNotFoundWrapperError.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import com.valviren.mpp.domain.languagetest.models.templateitems.BaseTemplateItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AssessmentSectionUseCaseImpl(
    private val assessmentRepository: AssessmentRepository,
    private val answersRepository: AnswersRepository,
    private val templateDataProviderUseCase: TemplateDataProviderUseCase
) : AssessmentSectionUseCase {
    /**
     * Gives the position of the current section id in the active section list. For example, active
     * [a, b, c] with current b gives 1. An error state gives 0, and a current id that is null or
     * not in the list gives -1 from indexOf.
     */
    override suspend fun getCurrentSectionIndex(): Int {
        val currentSectionId = when (val result = assessmentRepository.getAssessmentUserState()) {
            is ResultWrapper.Success -> result.data.currentSectionId
            is ResultWrapper.Error -> return 0
        }
        // The state is fetched a second time, and the index is taken from this second read.
        return when (val result = assessmentRepository.getAssessmentUserState()) {
            is ResultWrapper.Success -> result.data.activeSectionIds.indexOf(element = currentSectionId)
            is ResultWrapper.Error -> 0
        }
    }

    /**
     * Counts stored answers whose question id is in the section's questions. Two answers with the
     * same question id both count. An error from the answers repository is returned unchanged.
     */
    override suspend fun getNoOfAnsweredQuestionInSection(sectionId: String): ResultWrapper<Int> {
        val section = getSectionById(sectionId = sectionId)
        val templateItems = section.itemList.map { baseTemplateItemIdData ->
            templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, BaseTemplateItem>(
                templateType = baseTemplateItemIdData.template,
                itemId = baseTemplateItemIdData.templateItemId
            )
        }
        val allQuestionInSection = templateItems.flatMap { baseTemplateItem ->
            baseTemplateItem.questionDataList.map {
                it.id
            }
        }
        return when (val answered = answersRepository.getCurrentAnswers()) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                answered.data.count {
                    allQuestionInSection.contains(
                        it.questionId
                    )
                }
            )
            is ResultWrapper.Error -> answered
        }
    }

    override suspend fun getQuestionNoInSection(sectionId: String): Int {
        val section = getSectionById(sectionId = sectionId)
        // For example, items with 3 and 2 questions give 5, and an empty item list gives 0.
        return section.itemList.sumOf { baseTemplateItemIdData ->
            templateDataProviderUseCase.getQuestionNoForTemplateItem(
                templateItemId = baseTemplateItemIdData.templateItemId,
                templateType = baseTemplateItemIdData.template
            )
        }
    }

    override suspend fun getSection(sectionId: String): Flow<AssessmentSection> {
        // The lookup runs when this is called, not when the flow is collected.
        return flowOf(assessmentRepository.getAssessmentSections().first { it.id == sectionId })
    }

    override suspend fun getSectionById(sectionId: String): AssessmentSection {
        // first throws NoSuchElementException when no section has this id.
        return assessmentRepository.getAssessmentSections().first { it.id == sectionId }
    }

    override suspend fun getCurrentSection(): ResultWrapper<AssessmentSection> {
        // ValueNotFoundWrapperError is checked before the general Error branch because when takes
        // the first match. It passes through as is, while other errors are rewrapped with their
        // throwable.
        return when (val sectionIdState = assessmentRepository.getAssessmentUserState()) {
            is ResultWrapper.Success -> {
                // A null current id returns an error instead of looking up a section.
                val sectionId =
                    sectionIdState.data.currentSectionId ?: return ValueNotFoundWrapperError(
                        throwable = Throwable(message = "Not found")
                    )
                ResultWrapper.Success(
                    data = getSectionById(
                        sectionId = sectionId
                    )
                )
            }
            is ValueNotFoundWrapperError -> return sectionIdState
            is ResultWrapper.Error -> return ValueNotFoundWrapperError(throwable = sectionIdState.throwable)
        }
    }
}
