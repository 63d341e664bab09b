/*
 * A serializable analytics record that pairs an event name with its event type.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
data class BelmeTraModuleResponseAnalytics(
    val eventName: String,
    val eventType: String
)
