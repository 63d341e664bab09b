/*
 * Sends the ReviewCriteria's description string under the single key "criteria". The analytics
 * value is therefore text, not the criteria object itself.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible
import com.valviren.mpp.domain.dashboard.models.review.ReviewCriteria

public interface StoreReviewRequestAnalytic : MapConvertible {
    public val reviewCriteria: ReviewCriteria

    public override fun toMap(): Map<String, Any> {
        val analytics = HashMap<String, Any>()

        analytics["criteria"] = reviewCriteria.description

        return analytics
    }
}
