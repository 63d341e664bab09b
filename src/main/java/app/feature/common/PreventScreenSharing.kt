/*
 * Declares a feature group that reacts to screen recording detector events with the shared
 * FeatureNone.SCREEN_SHARING check and requests no exam tasks.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent screen sharing.
 *
 * Wraps [FeatureNone.SCREEN_SHARING].
 */
data class PreventScreenSharing(
    override val config: SecurityFeatureConfiguration.PreventScreenSharingConfig
) : FeatureGroup {

    /**
     * The check is a shared value, so config is held but not passed to it.
     */
    override val checks: List<ViolationCheck> = listOf(FeatureNone.SCREEN_SHARING)

    override val requiredSources = listOf(MonitorEventType.SCREEN_RECORDING_DETECTOR)

    /**
     * An empty list means no exam task has to be set up for this group.
     */
    override val requiredAdapters = emptyList<ExamTaskType>()
}
