package analytics.events

import api.mapping.MapConvertible

/** The high-risk language warning shown; logged with no properties. */
object GetLanguagesRequest : MapConvertible {
    override fun toMap(): Map<String, Any> = emptyMap()
}
