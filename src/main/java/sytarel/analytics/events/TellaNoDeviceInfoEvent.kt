/*
 * Device-info analytics event that adds a camera-support flag and a caller-supplied property map
 * to the base properties.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoDeviceInfoEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val isConcurrentCameraSupported: Boolean,
    private val properties: HashMap<String, Any>
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        // Writes go to a new HashMap, leaving the map returned by baseEventProperties untouched.
        val map = HashMap(baseEventProperties(this))
        map["is_concurrent_camera_supported"] = isConcurrentCameraSupported
        // putAll runs last, so a matching key in properties overwrites a base key or
        // is_concurrent_camera_supported.
        map.putAll(properties)
        return map
    }
}
