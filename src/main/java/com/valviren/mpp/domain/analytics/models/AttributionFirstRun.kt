/*
 * Marks a first-run attribution event whose default parameter map is empty.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

interface AttributionFirstRun : MapConvertible {
    override fun toMap(): Map<String, Any> = emptyMap()
}
