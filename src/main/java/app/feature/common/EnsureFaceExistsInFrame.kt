/*
 * Declares a feature group that runs one FaceExistsInFrame check for its configuration, needs only
 * analysed-image events and requests five exam tasks for violation resources, image upload, camera
 * logging, stream analysis control and navigation-based rule changes.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Require face in frame.
 *
 * Wraps [FaceExistsInFrame].
 */
data class EnsureFaceExistsInFrame(
    override val config: SecurityFeatureConfiguration.FaceExistsInFrameConfig
) : FeatureGroup {

    /**
     * Built once at construction; data class equality compares config only.
     */
    override val checks: List<ViolationCheck> = listOf(FaceExistsInFrame(config))

    override val requiredSources = listOf(MonitorEventType.IMAGE_ANALYSED)

    override val requiredAdapters = listOf(
        ExamTaskType.VIOLATION_RESOURCE_CREATION_AND_UPLOAD,
        ExamTaskType.IMAGE_UPLOAD,
        ExamTaskType.CAMERA_VIOLATION_LOGGING,
        ExamTaskType.CAMERA_STREAM_ANALYSIS_ON_OFF_MANAGEMENT,
        ExamTaskType.NAVIGATION_BASED_RULE_CHANGING
    )
}
