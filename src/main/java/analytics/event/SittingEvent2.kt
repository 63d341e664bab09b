package analytics.event

import api.mapping.MapConvertible

/**
 * An event that belongs to a sitting; its base map holds the sitting id.
 */
interface SittingEvent2 : MapConvertible {
    val sittingId: String

    override fun toMap() = EventMaps.of("sittingid", sittingId)
}
