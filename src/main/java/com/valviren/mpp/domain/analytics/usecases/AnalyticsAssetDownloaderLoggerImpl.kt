/*
 * Reports audio asset download events to the analytics repository and tags each one with the
 * current sitting. Both methods read the sitting definition from the assessment repository first.
 * They then build an anonymous analytic object from that sitting id and the given section, and log
 * it under a fixed event name.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.AssetDownloaderAnalytic
import com.valviren.mpp.domain.analytics.models.WaitForAssetDownloaderAnalytic
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository

internal class AnalyticsAssetDownloaderLoggerImpl(
    private val assessmentRepository: AssessmentRepository,
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsAssetDownloaderLogger {
    override suspend fun logAudioDownloadCompleted(sectionId: String) {
        // The sitting id is fetched again on every call rather than cached, so each event carries
        // the sitting current when it is logged.
        val sittingId = assessmentRepository.getSittingDefinition().sittingId
        analyticsRepository.logAnalytic(
            analyticName = "TST_TECH_AUDIO_FETCHCOMPLETED",
            analytic = object : AssetDownloaderAnalytic {
                override val sittingId: String = sittingId
                override val sectionId: String = sectionId
            }
        )
    }

    override suspend fun logWaitStep(sectionId: String, downloadedPercentage: Int) {
        val sittingId = assessmentRepository.getSittingDefinition().sittingId
        analyticsRepository.logAnalytic(
            analyticName = "TST_TECH_AUDIO_HADTOWAIT",
            analytic = object : WaitForAssetDownloaderAnalytic {
                // The percentage is passed through as given; this code neither checks nor clamps
                // its range.
                override val percentageCompleted: Int = downloadedPercentage
                override val sittingId: String = sittingId
                override val sectionId: String = sectionId
            }
        )
    }
}
