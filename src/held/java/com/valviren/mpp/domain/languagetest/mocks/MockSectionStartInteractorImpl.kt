/*
 * Supplies a fixed section-start state for any section id: a section object is built around the
 * requested id and turned into a one-item flow holding a downloading state with three questions
 * and the title "3. Listening". The state builders are extensions on AssessmentSection, so they
 * run against the built section, though they read nothing from it.
 */
package com.valviren.mpp.domain.languagetest.mocks

import com.valviren.mpp.domain.languagetest.interactors.SectionStartInteractor
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import com.valviren.mpp.domain.languagetest.models.sections.TemplateItemReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class MockSectionStartInteractorImpl : SectionStartInteractor {
    override suspend fun getSectionStartStateFlow(
        sectionId: String
    ): Flow<SectionStartState> {
        // Only the id comes from the caller; the title and the empty item list are fixed.
        val assessmentSection = object : AssessmentSection {
            override val id = sectionId
            override val title = "3. Listening"
            override val itemList = emptyList<TemplateItemReference>()
        }
        return assessmentSection.getAssetProcessingFlow()
    }

    private fun AssessmentSection.isListening(): Boolean {
        return this.title.startsWith("Listening")
    }

    // The mock always reports the downloading state
    suspend fun AssessmentSection.getAssetProcessingFlow(): Flow<SectionStartState> {
        val startState = this.toDownloadingState()
        return flowOf(startState)
    }

    suspend fun AssessmentSection.toContentState(): SectionStartState.Content = SectionStartState.Content(
        sectionQuestionCount = 3,
        sectionTitle = "3. Listening"
    )

    suspend fun AssessmentSection.toDownloadingState(): SectionStartState.Downloading = SectionStartState.Downloading(
        sectionQuestionCount = 3,
        sectionTitle = "3. Listening"
    )
}
