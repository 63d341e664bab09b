/*
 * Supplies a default map that stores the attribution source list itself under one key, without
 * joining it into a string.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_ATTRIBUTION_SOURCES
import api.mapping.MapConvertible

interface Attribution : MapConvertible {
    val sources: List<String>

    override fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(PARAM_ATTRIBUTION_SOURCES, sources)
        }
    }
}
