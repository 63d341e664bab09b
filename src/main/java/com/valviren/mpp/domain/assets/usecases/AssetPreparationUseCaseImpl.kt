/*
 * Prepares the audio assets for a listening section and reports on their download.
 * prepareListeningAssets looks for an active section whose title contains "Listening". If it finds
 * one, it builds the asset requests, starts an analytics download watcher and asks the repository
 * to fetch the assets. The progress and state flows rebuild the same request list through
 * getAssetRequests on every call. Failures from either repository are logged as fatal events
 * rather than thrown.
 */
package com.valviren.mpp.domain.assets.usecases

import com.valviren.mpp.domain.analytics.usecases.AnalyticsWatcher
import com.valviren.mpp.domain.assets.models.AssetProcessingState
import com.valviren.mpp.domain.assets.models.AssetRequest
import com.valviren.mpp.domain.assets.repositories.AssetsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.AssetDownloadProgress
import com.valviren.mpp.domain.languagetest.usecases.AssessmentSectionUseCase
import com.valviren.mpp.domain.languagetest.usecases.CreateAssetRequestUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single

class AssetPreparationUseCaseImpl(
    private val analyticsWatcher: AnalyticsWatcher,
    private val createAssetRequestUseCase: CreateAssetRequestUseCase,
    private val sectionUseCase: AssessmentSectionUseCase,
    private val crashReportingRepository: CrashReportingRepository,
    private val assetsRepository: AssetsRepository,
    private val assessmentRepository: AssessmentRepository
) : PrepareAssetUseCase,
    TrackAssetDownloadUseCase {
    override suspend fun prepareListeningAssets() {
        val activeSectionUuids = when (val result = assessmentRepository.getAssessmentUserState()) {
            is ResultWrapper.Error -> {
                // A failed read of the user state is logged and ends preparation before anything
                // is requested.
                crashReportingRepository.logFatalEvent(result.throwable)
                return
            }

            is ResultWrapper.Success -> {
                result.data.activeSectionIds
            }
        }

        // Find the first active section whose title mentions "Listening"
        val listeningSectionIdOrNull = activeSectionUuids.firstOrNull { uuid ->
            val sectionTitle = sectionUseCase.getSection(uuid).single().title
            // The match is case-sensitive, and single() waits for each section flow to complete,
            // throwing unless that flow emitted exactly one section.
            sectionTitle.contains("Listening")
        }

        // When no listening section is active, nothing is watched or requested.
        if (listeningSectionIdOrNull == null) {
            return
        }

        val assetRequests: List<AssetRequest> = getAssetRequests()

        // Start Watcher for analytics
        analyticsWatcher.startWatching(
            scope = AnalyticsWatcher.WatchScope.WatchDownload(
                requests = assetRequests,
                sectionId = listeningSectionIdOrNull
            )
        )
        // Request assets download
        assetsRepository.requestAssets(assetRequests)
    }

    /**
     * Each call asks createAssetRequestUseCase afresh. On error it logs and returns an empty list,
     * so callers get no requests instead of an exception.
     */
    suspend fun getAssetRequests(): List<AssetRequest> {
        return when (val result = createAssetRequestUseCase.createListeningAssetRequests()) {
            is ResultWrapper.Error -> {
                crashReportingRepository.logFatalEvent(result.throwable)
                emptyList()
            }

            is ResultWrapper.Success -> {
                result.data
            }
        }
    }

    override suspend fun getDownloadProgressFlow(): Flow<AssetDownloadProgress> {
        val assetRequests: List<AssetRequest> = getAssetRequests()
        // With no requests, the flow completes at once without emitting any progress.
        if (assetRequests.isEmpty()) {
            return emptyFlow()
        }

        // Each emitted item list becomes a count against the fixed request total; for example, 5
        // requests and 3 items give 3 of 5 completed.
        return assetsRepository.getAssetItemsFlow(
            assetRequests
        ).map { assetItems ->
            AssetDownloadProgress(
                totalItems = assetRequests.size,
                completedItems = assetItems.size
            )
        }
    }

    override suspend fun getDownloadStateFlow(): Flow<AssetProcessingState> {
        val assetRequests: List<AssetRequest> = getAssetRequests()
        // Unlike the progress flow, this passes an empty request list on to the repository
        // unchanged.
        return assetsRepository.getDownloadState(
            assetRequests
        )
    }
}
