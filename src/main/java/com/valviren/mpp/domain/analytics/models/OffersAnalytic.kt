/*
 * Supplies a default map for an offers event with two counts and the offer list flattened into one
 * string.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_UFL_OFFER_LIST
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_UFL_OFFER_MADE
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_UFL_OFFER_SEEN
import api.mapping.MapConvertible

interface OffersAnalytic : MapConvertible {
    val offersMade: Int
    val offerList: List<String?>?
    val offersSeen: Int

    override fun toMap(): Map<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put(PARAM_UFL_OFFER_MADE, offersMade)
            // joinToString puts ", " between items and writes null items as "null", so ["a", null]
            // becomes "a, null"; a null list stores null under the key instead of leaving it out.
            put(PARAM_UFL_OFFER_LIST, offerList?.joinToString())
            put(PARAM_UFL_OFFER_SEEN, offersSeen)
        }
    }
}
