/*
 * Logs an analytics event when watched audio asset downloads reach the stand-by state.
 * startWatching sends a watch request to the audio watcher, which collects the repository's
 * download state on the app scope and stores the job in jobPool under AUDIO_DOWNLOAD. stopWatching
 * cancels and removes that job, and this must happen before another audio watch can start.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.assets.models.AssetProcessingState
import com.valviren.mpp.domain.assets.models.AssetRequest
import com.valviren.mpp.domain.assets.repositories.AssetsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashMap

class AnalyticsWatcher(
    private val analyticsAssetDownloaderLogger: AnalyticsAssetDownloaderLogger,
    private val assetsRepository: AssetsRepository,
    private val appCoroutineScope: CoroutineScope
) {

    sealed class WatchScope {
        data class WatchDownload(
            val requests: List<AssetRequest>,
            val sectionId: String
        ) : WatchScope()
    }

    enum class JobType {
        AUDIO_DOWNLOAD
    }

    private val jobPool = HashMap<JobType, Job>()

    fun startWatching(scope: WatchScope) {
        when (scope) {
            is WatchScope.WatchDownload -> this.watchAudioDownload(scope.requests, scope.sectionId)
        }
    }

    fun stopWatching(jobType: JobType) {
        // When no job is stored, remove returns null and nothing is cancelled.
        jobPool.remove(jobType)?.cancel()
    }

    private fun watchAudioDownload(requests: List<AssetRequest>, sectionId: String) {
        appCoroutineScope.launch {
            // Only one audio download watch runs at a time
            if (jobPool.contains(JobType.AUDIO_DOWNLOAD)) {
                return@launch
            }
            val job = assetsRepository
                .getDownloadState(requests)
                .filterIsInstance<AssetProcessingState.StandBy>()
                .onEach {
                    analyticsAssetDownloaderLogger.logAudioDownloadCompleted(sectionId)
                }
                .flowOn(Dispatchers.Default)
                .launchIn(appCoroutineScope)
            // Once stored, the job blocks later audio watches until stopWatching removes it.
            jobPool[JobType.AUDIO_DOWNLOAD] = job
        }
    }

}
