package analytics.event

import api.mapping.MapConvertible

/**
 * An event about a captured file; its base map holds the file name.
 */
interface FileEvent : MapConvertible {
    val filename: String

    override fun toMap() = EventMaps.of("file_name", filename)
}
