/*
 * Builds a share analytics map whose only value, the channel, may be null, so the map's value type
 * allows null.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface ShareAnalytic : MapConvertible {
    public val channel: String?

    public override fun toMap(): Map<String, Any?> {
        val analytics = HashMap<String, Any?>()
        analytics["channel"] = channel
        return analytics
    }
}
