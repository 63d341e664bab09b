/*
 * Contract for logging whether fetching a sitting's score succeeded or failed, tagged with its
 * test variant.
 */
package com.valviren.mpp.domain.analytics.usecases

import app.flow.sittings.ScoreSummary
import app.flow.sittings.TestVariant

interface AnalyticsScoreLogger {

    suspend fun logScoreSuccess(sittingId: String, score: ScoreSummary, assessmentType: TestVariant)

    suspend fun logScoreFailed(sittingId: String, assessmentType: TestVariant)
}
