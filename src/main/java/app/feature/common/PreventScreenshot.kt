/*
 * Declares a feature group that runs a ScreenshotAbuse and a MultipleScreenshotsAbuse check from
 * the same configuration, needs screenshot detector events and requests no exam tasks.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Prevent screenshot capture.
 *
 * Wraps [ScreenshotAbuse] and [MultipleScreenshotsAbuse].
 */
data class PreventScreenshot(
    override val config: SecurityFeatureConfiguration.PreventScreenshotsConfig
) : FeatureGroup {

    /**
     * Both checks get the same config object, so one change to it affects both.
     */
    override val checks: List<ViolationCheck> = listOf(ScreenshotAbuse(config), MultipleScreenshotsAbuse(config))

    override val requiredSources = listOf(MonitorEventType.SCREENSHOT_DETECTOR)

    /**
     * An empty list means no exam task has to be set up for this group.
     */
    override val requiredAdapters = emptyList<ExamTaskType>()
}
