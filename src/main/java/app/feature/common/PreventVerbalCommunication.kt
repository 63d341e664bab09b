/*
 * Declares a feature group that runs one VerbalCommunicationViolation check for its configuration,
 * needs analysed-audio and audio stream analyzer events, and requests five audio and navigation
 * exam tasks.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent verbal communication.
 *
 * Wraps [VerbalCommunicationViolation].
 */
data class PreventVerbalCommunication(
    override val config: SecurityFeatureConfiguration.VerbalCommunicationConfig
) : FeatureGroup {

    /**
     * Built once at construction; data class equality compares config only.
     */
    override val checks: List<ViolationCheck> = listOf(VerbalCommunicationViolation(config))

    /**
     * Both audio sources are listed, so the group needs analysed results as well as the stream
     * analyzer.
     */
    override val requiredSources = listOf(
        MonitorEventType.AUDIO_ANALYSED,
        MonitorEventType.AUDIO_STREAM_ANALYZER
    )

    /**
     * These tasks cover navigation-based rule changes, turning audio analysis on and off, audio
     * violation logging, and audio writing and upload.
     */
    override val requiredAdapters = listOf(
        ExamTaskType.NAVIGATION_BASED_RULE_CHANGING,
        ExamTaskType.AUDIO_STREAM_ANALYSIS_ON_OFF_MANAGEMENT,
        ExamTaskType.AUDIO_VIOLATION_LOGGING,
        ExamTaskType.AUDIO_WRITING_SERVICE,
        ExamTaskType.AUDIO_UPLOAD_SERVICE
    )
}
