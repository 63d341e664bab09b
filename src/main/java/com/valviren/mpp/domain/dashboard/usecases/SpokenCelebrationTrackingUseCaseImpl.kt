/*
 * Turns the sittings list, the scored sittings and a saved pending-grading sitting ID into a
 * one-off dashboard navigation event. For each combined snapshot, it first saves the ID of the
 * first speaking sitting still awaiting external marking. It then looks for a scored speaking
 * sitting with the snapshot's saved ID, clears that ID and emits a SpokenQuaraVo event for it.
 * Errors in the combined flow go through handleError.
 */
package com.valviren.mpp.domain.dashboard.usecases

import app.core.model.CrashReportingProvider
import app.flow.sittings.Sitting
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.usecases.isPendingExternalMarking
import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal class SpokenCelebrationTrackingUseCaseImpl constructor(
    private val sittingsRepository: SittingsRepository,
    private val crashReportingProvider: CrashReportingProvider
) : SpokenCelebrationTrackingUseCase {
    private fun getDataStateFlow(): Flow<SpokenCelebrationDataState> {
        // combine waits until all three sources have emitted, then passes their latest values in
        // order to the data class constructor on every change.
        return combine(
            sittingsRepository.getSittingsFlow(),
            sittingsRepository.getScoredSittingsFlow(),
            sittingsRepository.getGradingPendingSittingID(),
            ::SpokenCelebrationDataState
        ).handleError(crashReportingProvider)
    }

    private fun getSpokenQuaraVoFlow(dataState: SpokenCelebrationDataState): Flow<HostDashboardEvent.SpokenQuaraVo> {
        return flow {
            val spokenSitting = dataState.listOfScoredSittings.filterSpeakingSittings().firstOrNull {
                it.id == dataState.gradedPendingSittingID
            }
            if (spokenSitting != null) {
                // The saved ID is cleared before emitting, so later snapshots match this sitting
                // only if the ID is saved again.
                sittingsRepository.deleteGradingPendingSittingID()
                emit(
                    HostDashboardEvent.SpokenQuaraVo(
                        sittingId = spokenSitting.id
                    )
                )
            }
        }
    }

    // Remembers the first speaking sitting that is still waiting for external marking.
    private suspend fun savePendingSpokenSitting(dataState: SpokenCelebrationDataState) {
        val sittingsPendingMarking = dataState.allSittings
            .filterSpeakingSittings()
            .firstOrNull { it.isPendingExternalMarking() }
        // When nothing is pending, any previously saved ID is kept rather than cleared.
        if (sittingsPendingMarking != null) {
            sittingsRepository.setGradingPendingSittingID(gradingPendingSittingID = sittingsPendingMarking.id)
        }
    }

    override fun navEventsFlow(): Flow<HostDashboardEvent.SpokenQuaraVo> {
        return getDataStateFlow()
            .onEach {
                savePendingSpokenSitting(it)
            }
            .flatMapLatest {
                getSpokenQuaraVoFlow(it)
            }
    }

    data class SpokenCelebrationDataState(
        val allSittings: List<Sitting>,
        val listOfScoredSittings: List<Sitting>,
        val gradedPendingSittingID: String?
    )
}
