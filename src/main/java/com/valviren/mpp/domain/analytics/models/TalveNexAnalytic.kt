/*
 * Records whether "tell me more" was seen, as a Boolean under the key "tell_me_more", in a
 * one-entry map.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface TalveNexAnalytic : MapConvertible {
    public val hasSeenTellMeMore: Boolean

    public override fun toMap(): Map<String, Any> {
        val properties = HashMap<String, Any>()
        properties["tell_me_more"] = hasSeenTellMeMore
        return properties
    }
}
