/*
 * Sends an event with no properties, because its map is always empty.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface UflOffersEmpty : MapConvertible {
    override fun toMap(): Map<String, Any> {
        return emptyMap()
    }
}
