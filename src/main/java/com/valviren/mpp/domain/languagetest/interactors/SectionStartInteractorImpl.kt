/*
 * Produces the screen state shown before an assessment section starts. For sections whose title
 * contains "Listening", it follows the asset download state: downloading maps to Downloading,
 * standby to Content and errors to Error. Other sections emit Content straight away. Content and
 * Downloading both carry a one-based section number and a title looked up by id. Before following
 * downloads, it logs the download percentage once if the assets are not yet ready.
 */
package com.valviren.mpp.domain.languagetest.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsAssetDownloaderLogger
import com.valviren.mpp.domain.assets.models.AssetProcessingState
import com.valviren.mpp.domain.assets.usecases.TrackAssetDownloadUseCase
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import com.valviren.mpp.domain.languagetest.usecases.AssessmentSectionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class SectionStartInteractorImpl(
    private val assessmentSectionUseCase: AssessmentSectionUseCase,
    private val trackAssetDownloadUseCase: TrackAssetDownloadUseCase,
    private val analyticsAssetDownloaderLogger: AnalyticsAssetDownloaderLogger,
) : SectionStartInteractor {

    /**
     * The title is re-read by id rather than taken from this object, and the number is the use
     * case's current index plus one, so index 0 shows as section 1.
     */
    private suspend fun AssessmentSection.toContentState(): SectionStartInteractor.SectionStartState.Content {

        val sectionTitle = assessmentSectionUseCase.getSectionById(id).title
        val sectionNumber = assessmentSectionUseCase.getCurrentSectionIndex() + 1

        return SectionStartInteractor.SectionStartState.Content(sectionNumber, sectionTitle)
    }

    private suspend fun AssessmentSection.toDownloadingState(): SectionStartInteractor.SectionStartState.Downloading {

        val sectionTitle = assessmentSectionUseCase.getSectionById(id).title
        val sectionNumber = assessmentSectionUseCase.getCurrentSectionIndex() + 1

        return SectionStartInteractor.SectionStartState.Downloading(sectionNumber, sectionTitle)
    }

    private fun isListening(section: AssessmentSection): Boolean {
        // Case-sensitive substring match on the title.
        return section.title.contains("Listening")
    }

    private suspend fun logAnalytics(section: AssessmentSection) {
        // Reads only the first mapped state, so Downloading and Error are both logged.
        val currentState = getAssetProcessingFlow(section).first()
        if (currentState !is SectionStartInteractor.SectionStartState.Content) {
            val trackerState = trackAssetDownloadUseCase.getDownloadProgressFlow().first()

            // Float division keeps fractions, for example 3 of 12 items gives 25.0.
            val percentage = (
                trackerState.completedItems.toFloat() / trackerState.totalItems
                ) * 100

            // toInt truncates, so 66.7 is logged as 66.
            val pcg = (percentage).toInt()
            analyticsAssetDownloaderLogger.logWaitStep(section.id, pcg)
        }
    }

    /**
     * StandBy is treated as assets ready, so it yields Content.
     */
    private suspend fun getAssetProcessingFlow(section: AssessmentSection) = trackAssetDownloadUseCase.getDownloadStateFlow().map {
        when (it) {
            is AssetProcessingState.Downloading -> section.toDownloadingState()
            is AssetProcessingState.StandBy -> section.toContentState()
            is AssetProcessingState.Error -> SectionStartInteractor.SectionStartState.Error
        }
    }

    /**
     * transformLatest cancels the previous section's collection when getSection emits a new
     * section.
     */
    override suspend fun getSectionStartStateFlow(sectionId: String) =
        assessmentSectionUseCase.getSection(sectionId).transformLatest { section ->
            if (!isListening(section)) {
                emit(section.toContentState())
            } else {
                // Runs to completion before any download state is emitted.
                logAnalytics(section = section)
                emitAll(getAssetProcessingFlow(section))
            }
        }
}
