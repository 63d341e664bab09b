/*
 * Declares a feature group that reacts to camera permission changes with the shared
 * FeatureNone.CAMERA check and requests no exam tasks.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent disable camera device.
 *
 * Wraps [FeatureNone.CAMERA].
 */
data class PreventCameraDisabled(
    override val config: SecurityFeatureConfiguration.PreventCameraDisabledConfig
) : FeatureGroup {

    /**
     * The check is a shared value, so config is held but not passed to it.
     */
    override val checks: List<ViolationCheck> = listOf(FeatureNone.CAMERA)

    override val requiredSources = listOf(MonitorEventType.CAMERA_PERMISSION_CHANGE)

    /**
     * An empty list means no exam task has to be set up for this group.
     */
    override val requiredAdapters = emptyList<ExamTaskType>()
}
