package com.valviren.mpp.domain.dashboard.repository

import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest
import kotlinx.coroutines.flow.Flow
import app.core.crypto.StoredDataCleaner

/**
 * Stored requests are cleared with other stored data.
 */
interface ReviewRepository : StoredDataCleaner {
    suspend fun setRequest(request: ReviewRequest?): Result<Unit>

    /**
     * Emits the stored review request; nothing while none is stored.
     */
    fun getReviewRequest(): Flow<ReviewRequest>
}
