/*
 * Declares suspend lookups over assessment sections. Counts and positions come back either as a
 * plain Int or wrapped in a ResultWrapper. A section can be read once, or observed as a Flow.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import kotlinx.coroutines.flow.Flow

/** The sections of the active sitting and the user's place in them. */
interface AssessmentSectionUseCase {
    suspend fun getCurrentSectionIndex(): Int
    suspend fun getNoOfAnsweredQuestionInSection(sectionId: String): ResultWrapper<Int>
    suspend fun getQuestionNoInSection(sectionId: String): Int
    /**
     * Unlike getSectionById, this returns a Flow, so the caller has to collect it to receive the
     * section.
     */
    suspend fun getSection(sectionId: String): Flow<AssessmentSection>
    suspend fun getSectionById(sectionId: String): AssessmentSection
    suspend fun getCurrentSection(): ResultWrapper<AssessmentSection>
}
