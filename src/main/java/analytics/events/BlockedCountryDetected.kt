/*
 * Event payload that turns a single country into a one-entry map keyed "country".
 */
package analytics.events

import api.mapping.MapConvertible

data class BlockedCountryDetected(val country: String) : MapConvertible {
    override fun toMap(): Map<String, Any> = hashMapOf("country" to country)
}
