/*
 * Reports whether the purchase intent was shown, under the key "had_shown_intent", which differs
 * from the property name.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface PurchaseExit : MapConvertible {
    public val hasShownIntent: Boolean

    public override fun toMap(): Map<String, Any> {
        val analyticsMap = java.util.HashMap<String, Any>()

        analyticsMap["had_shown_intent"] = hasShownIntent

        return analyticsMap
    }
}
