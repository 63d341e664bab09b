/*
 * Stands in for the section use case with fixed data: any requested id yields the same section,
 * titled "Listening", with an empty id and no items, and the current section index is always 2.
 */
package com.valviren.mpp.domain.languagetest.mocks

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import com.valviren.mpp.domain.languagetest.models.sections.TemplateItemReference
import com.valviren.mpp.domain.languagetest.usecases.AssessmentSectionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal class MockAssessmentSectionUseCaseImpl : AssessmentSectionUseCase {
    override suspend fun getSection(sectionId: String): Flow<AssessmentSection> = flowOf(
        object : AssessmentSection {
            override val id = ""
            override val title = "Listening"
            override val itemList = emptyList<TemplateItemReference>()
        }
    )

    /**
     * Reads the single section emitted by getSection, so the passed id has no effect on the
     * result.
     */
    override suspend fun getSectionById(sectionId: String): AssessmentSection = getSection(sectionId).first()

    override suspend fun getCurrentSection(): ResultWrapper<AssessmentSection> {
        TODO("Not yet implemented")
    }

    /**
     * Fixed value, independent of which section getSection returns.
     */
    override suspend fun getCurrentSectionIndex(): Int = 2

    override suspend fun getNoOfAnsweredQuestionInSection(sectionId: String): ResultWrapper<Int> {
        TODO("Not yet implemented")
    }

    override suspend fun getQuestionNoInSection(sectionId: String): Int {
        TODO("Not yet implemented")
    }
}
