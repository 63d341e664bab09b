/*
 * Declares a feature group that runs one MultipleFaces check for its configuration, needs only
 * analysed-image events and requests five exam tasks for violation resources, camera logging,
 * stream analysis control, navigation-based rule changes and image upload.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent multiple faces.
 *
 * Wraps [MultipleFaces].
 */
data class PreventMultipleFaces(
    override val config: SecurityFeatureConfiguration.MultipleFacesConfig
) : FeatureGroup {

    /**
     * Built once at construction; data class equality compares config only.
     */
    override val checks: List<ViolationCheck> = listOf(MultipleFaces(config))

    override val requiredSources = listOf(MonitorEventType.IMAGE_ANALYSED)

    override val requiredAdapters = listOf(
        ExamTaskType.VIOLATION_RESOURCE_CREATION_AND_UPLOAD,
        ExamTaskType.CAMERA_VIOLATION_LOGGING,
        ExamTaskType.CAMERA_STREAM_ANALYSIS_ON_OFF_MANAGEMENT,
        ExamTaskType.NAVIGATION_BASED_RULE_CHANGING,
        ExamTaskType.IMAGE_UPLOAD
    )
}
