/*
 * Bundles a static image capture configuration with a list of further feature configurations into
 * one feature group, and declares the checks it runs, the monitor event types it needs and the
 * exam tasks it requests.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Capture static images.
 *
 * Wraps [StaticCapture] and a [ListFeature] of the included features.
 */
data class CaptureStaticImages(
    override val config: SecurityFeatureConfiguration.StaticCaptureConfig,
    val list: ArrayList<SecurityFeatureConfiguration>
) : FeatureGroup {

    /**
     * Evaluated once when the object is built; as a body property it plays no part in the data
     * class equals and hashCode, which compare only config and list.
     */
    override val checks: List<ViolationCheck> = listOf(
        StaticCapture(config),
        ListFeature(FeatureGroup.createFeatures(list))
    )

    /**
     * These sources are fixed and are not collected from list.
     */
    override val requiredSources = listOf(MonitorEventType.NEW_ITEM_DISPLAYED, MonitorEventType.IMAGE_ANALYSED)

    /**
     * The adapters are fixed in the same way and do not depend on list.
     */
    override val requiredAdapters = listOf(
        ExamTaskType.STATIC_PHOTO_CAPTURE,
        ExamTaskType.STATIC_PHOTO_UPLOAD,
        ExamTaskType.IMAGE_UPLOAD,
        ExamTaskType.EXAM_INTERSTITIAL_STATE_GENERATOR
    )
}
