/*
 * Combines two event sources into one host event stream and forwards the refresh and
 * review-consumption calls to their use cases. Spoken celebration navigation events pass through
 * as they are, while each review request emission becomes a RequestStoreReview event.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCase
import com.valviren.mpp.domain.dashboard.usecases.SpokenCelebrationTrackingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class DashboardHostInteractorImpl(
    private val refreshUseCase: DataRefreshUseCase,
    private val requestStoreReviewUseCase: RequestStoreReviewUseCase,
    private val spokenCelebrationTrackingUseCase: SpokenCelebrationTrackingUseCase
) :
    DashboardHostInteractor {

    override fun getEventsFlow(): Flow<HostDashboardEvent> {
        // merge interleaves both flows in emission order with no ordering between the sources and
        // completes only after both complete. map discards the emitted review value, so every
        // emission yields the same event.
        return merge(spokenCelebrationTrackingUseCase.navEventsFlow(),
            requestStoreReviewUseCase.getReviewRequestFlow().map { HostDashboardEvent.RequestStoreReview })
    }

    override suspend fun consumeStoreReviewRequest(): Result<Unit> {
        return requestStoreReviewUseCase.consumeReviewRequest()
    }

    override suspend fun refreshSittingData() {
        refreshUseCase.refreshSittingData()
    }
}
