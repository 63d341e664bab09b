/*
 * Ends an assessment session on the Default dispatcher. It first stops the audio-download
 * analytics job, then has every storage repository clear its AssessmentSessionClosed data at the
 * same time.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.analytics.usecases.AnalyticsWatcher
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.StorageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AssessmentCleanupUseCaseImpl(
    private val analyticsWatcher: AnalyticsWatcher,
    private val storageRepositoryList: List<StorageRepository>
) : AssessmentCleanupUseCase {

    override suspend fun closeAssessmentSession(): ResultWrapper<Unit> =
        withContext(Dispatchers.Default) {
            analyticsWatcher.stopWatching(
                jobType = AnalyticsWatcher.JobType.AUDIO_DOWNLOAD
            )
            // Each repository clears in its own async block, and all of them are awaited before
            // the results are checked, so one failure does not stop the other clears.
            storageRepositoryList.map { repository ->
                async {
                    repository.clearStoredData(
                        clearEvent =
                            StorageRepository.ClearEvent.AssessmentSessionClosed
                    )
                }
            }.map {
                it.await()
            }.firstOrNull {
                it is ResultWrapper.Error
            } ?: ResultWrapper.Success(Unit)
        }
}
