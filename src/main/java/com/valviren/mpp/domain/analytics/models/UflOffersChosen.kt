/*
 * Copies OffersAnalytic's map and adds the chosen offer's index, id and type. The id and type may
 * be null, so the result's value type allows null.
 */
package com.valviren.mpp.domain.analytics.models

public interface UflOffersChosen : OffersAnalytic {

    public val offerChosenIndex: Int

    public val offerChosenId: String?

    public val offerType: String?

    override fun toMap(): Map<String, Any?> {
        return HashMap(super.toMap()).apply {
            put("chosen_offer_index", offerChosenIndex)
            put("offer_id", offerChosenId)
            put("offer_type", offerType)
        }
    }
}
