/*
 * Declares a feature group that reacts to microphone permission changes with the shared
 * FeatureNone.MICROPHONE check and requests no exam tasks.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent disable microphone device.
 *
 * Wraps [FeatureNone.MICROPHONE].
 */
data class PreventMicrophoneDisabled(
    override val config: SecurityFeatureConfiguration.PreventMicrophoneDisabledConfig
) : FeatureGroup {

    /**
     * The check is a shared value, so config is held but not passed to it.
     */
    override val checks: List<ViolationCheck> = listOf(FeatureNone.MICROPHONE)

    override val requiredSources = listOf(MonitorEventType.MICROPHONE_PERMISSION_CHANGE)

    /**
     * An empty list means no exam task has to be set up for this group.
     */
    override val requiredAdapters = emptyList<ExamTaskType>()
}
