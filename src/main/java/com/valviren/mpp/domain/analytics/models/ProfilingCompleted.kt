/*
 * Maps a completed profiling step to a one-entry analytics map holding its motivation under the
 * key "motivation".
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface ProfilingCompleted : MapConvertible{
    public val motivation: String

    public override fun toMap(): Map<String, Any> {
        val properties = HashMap<String, Any>()
        properties["motivation"] = motivation

        return properties
    }
}
