/*
 * Logs the outcomes of the connect-code flow to the analytics repository, with one fixed event
 * name for each of checked, succeeded and failed. Each method wraps its arguments in an anonymous
 * model object and logs it, and no state is kept between calls.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.ConnectCodeCompleted
import com.valviren.mpp.domain.analytics.models.ConnectCodeFailed
import com.valviren.mpp.domain.analytics.models.ConnectCodeValidated
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsConnectLoggerImpl(
    private val analyticsRepository: AnalyticsRepository,
) : AnalyticsConnectLogger {
    override suspend fun logConnectCodeValidated(connectCode: String, isValid: Boolean) {
        // One event name covers both accepted and rejected codes; isValid is what tells them
        // apart.
        analyticsRepository.logAnalytic(
            analyticName = "B2B_CONNECT_CODE_CHECKED",
            object : ConnectCodeValidated {
                override val connectCode: String = connectCode
                override val isValid: Boolean = isValid
            }
        )
    }

    override suspend fun logConnectCodeCompleted(connectCode: String) {
        // On success the code is also stored as a user parameter before the event is logged, so it
        // is recorded against the user and not only in this event.
        analyticsRepository.setUserParameter("b2b_voucher_code", connectCode)
        analyticsRepository.logAnalytic(
            analyticName = "B2B_CONNECT_CODE_SUCCESS",
            object : ConnectCodeCompleted {
                override val connectCode: String = connectCode
            }
        )
    }

    override suspend fun logConnectCodeFailure(connectCode: String, reason: String) {
        analyticsRepository.logAnalytic(
            analyticName = "B2B_CONNECT_CODE_FAILED",
            object : ConnectCodeFailed {
                override val connectCode: String = connectCode
                override val reason: String = reason
            }
        )
    }
}
