/*
 * Declares the suspend calls that the logger classes make: event logging with a MapConvertible
 * payload, user parameters and constants, user identity, setup and teardown, and counters kept per
 * test variant and per sitting that are read back as Int.
 */
package com.valviren.mpp.domain.analytics.repository

import app.flow.sittings.TestVariant
import api.mapping.MapConvertible
import com.valviren.mpp.domain.core.models.User

interface AnalyticsRepository {
    suspend fun startIntermediaries(user: User)
    suspend fun logAnalytic(analyticName: String, analytic: MapConvertible)
    suspend fun addUserParameter(parameterName: String, parameterValue: Any)
    /**
     * Unlike addUserParameter, this method accepts a null value.
     */
    suspend fun setUserParameter(parameterName: String, parameterValue: Any?)
    suspend fun setAnalyticConstant(constantName: String, constant: Any)
    suspend fun setUserIdentity(userId: String)
    suspend fun getPreviousTestCompletions(assessmentType: TestVariant): Int
    suspend fun incrementPreviousTestCompletions(assType: TestVariant)
    suspend fun getScoreFetchAttempts(sittingId: String): Int
    suspend fun clearScoreFetchAttempts(sittingId: String)
    suspend fun setUp()
    suspend fun tearDown()
}
