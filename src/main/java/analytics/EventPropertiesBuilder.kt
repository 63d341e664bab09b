package analytics

import api.mapping.MapConvertible

/**
 * The properties of an analytics event that carries none beyond its name (case 7 and others).
 */
class EventPropertiesBuilder(private val case: Int) : MapConvertible {
    override fun toMap(): Map<String, Any?> = emptyMap()
}
