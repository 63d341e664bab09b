/*
 * Declares a per-user flow telling whether a performance submission is pending, modelled as a
 * sealed state with two cases.
 */
package com.valviren.mpp.domain.core.repositories

import kotlinx.coroutines.flow.Flow

interface AssessmentPerformanceProvider {

    sealed class PerformanceSubmissionState {
        object NoSubmissionPending : PerformanceSubmissionState()

        /**
         * Holds the user and sitting that the pending submission belongs to.
         */
        class SubmissionPending(
            val userId: String,
            val sittingId: String,
        ) : PerformanceSubmissionState()
    }

    suspend fun getPerformanceSubmissionStateFlow(userId: String): Flow<PerformanceSubmissionState>
}
