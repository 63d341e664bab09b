/*
 * Produces the same three keys as UflOfferChecked: the offer id, whether the offer was selected up
 * front, and the offer type. All three values are non-null.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface UflOffersActivated : MapConvertible {

    public val offerId: String

    public val isPreselected: Boolean

    public val offerType: String

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["offer_id"] = offerId
        map["was_selected_up_front"] = isPreselected
        map["offer_type"] = offerType
        return map
    }

}
