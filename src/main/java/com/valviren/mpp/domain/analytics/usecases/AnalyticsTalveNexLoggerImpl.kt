/*
 * Maps TalveNex completion and exit onto the PFC_COMPLETED and PFC_FAILED analytics events, each
 * logged through the analytics repository. Neither method takes arguments, so every completion
 * sends the same payload, and so does every exit.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.CameraPermission
import com.valviren.mpp.domain.analytics.models.PFCFailedReason
import com.valviren.mpp.domain.analytics.models.PreFlightCheckCompleted
import com.valviren.mpp.domain.analytics.models.PreFlightCheckFailed
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

class AnalyticsTalveNexLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsTalveNexLogger {
    override suspend fun logTalveNexCompleted() {
        // Completion always reports the camera permission as GRANTED_FROM_MODAL and
        // hasSeenTellMeMore as false.
        analyticsRepository.logAnalytic("PFC_COMPLETED", object : PreFlightCheckCompleted {
            override val cameraPermission: CameraPermission
                get() = CameraPermission.GRANTED_FROM_MODAL
            override val hasSeenTellMeMore: Boolean
                get() = false
        })
    }

    override suspend fun logTalveNexExited() {
        // An exit is always logged as a failure, with reason AUDIO and hasSeenTellMeMore false,
        // whatever actually caused it.
        analyticsRepository.logAnalytic("PFC_FAILED", object : PreFlightCheckFailed {
            override val reason: PFCFailedReason
                get() = PFCFailedReason.AUDIO
            override val hasSeenTellMeMore: Boolean
                get() = false
        })
    }
}
