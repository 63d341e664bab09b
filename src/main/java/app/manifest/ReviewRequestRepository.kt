/*
 * Stores a review request's criteria as its description string under one key in the settings
 * store, and turns a stored description back into a criteria and then a request. Saving a null
 * request removes the key instead of writing anything.
 */
package app.manifest

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest
import com.valviren.mpp.domain.dashboard.models.review.ReviewCriteria
import settings.ConnectCodeStore

/**
 * Stores the criteria description of a [ReviewRequest], or clears it.
 */
class ReviewRequestRepository(val storage: ConnectCodeStore) : Callback2 {

    suspend fun saveReviewRequest(reviewRequest: ReviewRequest?) {
        if (reviewRequest != null) {
            storage.put(CRITERIA_DESCRIPTION_KEY_STRING, reviewRequest.criteria.description)
        } else {
            storage.remove(CRITERIA_DESCRIPTION_KEY_STRING)
        }
    }

    /**
     * Returns success whatever the removal does, because the result of `remove` is never read.
     */
    suspend fun clearCriteriaDescription(): ResultWrapper<Unit> {
        storage.remove(CRITERIA_DESCRIPTION_KEY_STRING)

        return Unit.toSuccess()
    }

    /** The criteria whose description was stored. */
    fun decodeStoredValue(description: String): ReviewCriteria = ReviewCriteria.entries.first { it.description == description }

    /**
     * Wraps the given criteria in a new anonymous `ReviewRequest` on every call.
     */
    fun toReviewRequest(criteria: ReviewCriteria): ReviewRequest = object : ReviewRequest {
        override val criteria = criteria
    }

    companion object {
        private const val CRITERIA_DESCRIPTION_KEY_STRING =
            "KEY_REVIEW_REQUEST_CRITERIA_DESCRIPTION"
    }
}
