/*
 * Adapts a callback, cast to ReviewRequestRepository on each use, to the review repository
 * interface. Clearing handles only the session-resumed event. Reading observes the stored criteria
 * description and maps each non-null value to a review request. Saving wraps the call in
 * runCatching and logs the outcome.
 */
package app.dashboard.repository

import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import logging.ErrorLogger
import app.manifest.Callback2
import app.manifest.ReviewRequestRepository
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class ReviewRepositoryImpl(
    private val callback: Callback2,
) : ReviewRepository {
    /**
     * Any other event throws instead of returning a failed Result.
     */
    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> =
        when (event) {
            is SessionResumedEvent -> (callback as ReviewRequestRepository).clearCriteriaDescription().toResult()
            else -> throw IllegalStateException("Event ($event) handling not implemented.")
        }

    override fun getReviewRequest(): Flow<ReviewRequest> = with(callback as ReviewRequestRepository) {
        // The stored value is turned into a ReviewRequest by the repository's own helpers
        storage.observe(key = "KEY_REVIEW_REQUEST_CRITERIA_DESCRIPTION")
            .filterNotNull()
            .map { decodeStoredValue(it) }
            .map { toReviewRequest(it) }
    }

    override suspend fun setRequest(request: ReviewRequest?): Result<Unit> =
        runCatching { (callback as ReviewRequestRepository).saveReviewRequest(request) }
            .also {
                // Both success and failure are logged, and the Result is returned unchanged.
                ErrorLogger.log("Setting review request: $it", "REVIEW", null)
            }
}
