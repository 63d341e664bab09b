/*
 * Declares a feature group that runs one PauseAbuseCheckGroup built from two parts of its
 * configuration, listens for app background and foreground changes and correct-violation flow
 * events, and requests response invalidation.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent pause abuse.
 *
 * Wraps [PauseAbuseCheckGroup].
 */
data class PreventPauseAbuse(
    override val config: SecurityFeatureConfiguration.PreventPauseAbuseConfig
) : FeatureGroup {

    /**
     * The out-of-app and correct-violation pause settings are passed on together.
     */
    override val checks: List<ViolationCheck> = listOf(PauseAbuseCheckGroup(config.outOfAppConfig, config.correctViolationPauseConfig))

    /**
     * Two sources are needed because the check takes both an out-of-app part and a
     * correct-violation pause part.
     */
    override val requiredSources = listOf(MonitorEventType.APP_BACKGROUND_FOREGROUND_CHANGE, MonitorEventType.CORRECT_VIOLATION_FLOW)

    /**
     * Only response invalidation is requested, as in the out-of-app group.
     */
    override val requiredAdapters = listOf(ExamTaskType.RESPONSE_INVALIDATION)
}
