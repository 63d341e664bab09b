/*
 * Declares a feature group that runs a ShortAbsence and a LongAbsence check, both built from the
 * same configuration, listens for app background and foreground changes and requests response
 * invalidation.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent out of app.
 *
 * Wraps [ShortAbsence] and [LongAbsence].
 */
data class PreventOutOfApp(
    override val config: SecurityFeatureConfiguration.OutOfAppConfig
) : FeatureGroup {

    /**
     * Both checks get the same config object, so one change to it affects both.
     */
    override val checks: List<ViolationCheck> = listOf(ShortAbsence(config), LongAbsence(config))

    override val requiredSources = listOf(MonitorEventType.APP_BACKGROUND_FOREGROUND_CHANGE)

    override val requiredAdapters = listOf(ExamTaskType.RESPONSE_INVALIDATION)
}
