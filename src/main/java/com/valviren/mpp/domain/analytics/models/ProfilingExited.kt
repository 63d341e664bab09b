/*
 * Maps a profiling exit to analytics properties with a single motivation entry.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface ProfilingExited : MapConvertible {
    public val motivation: String?

    public override fun toMap(): Map<String, Any> {
        val properties = HashMap<String, Any>()

        // The map type does not allow null values, so an absent motivation is sent as
        // "not_answered".
        properties["motivation"] = motivation ?: "not_answered"

        return properties
    }
}
