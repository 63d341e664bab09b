/*
 * Supplies a default map that holds the onboarding page number as an Int under the page key.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_ON_BOARDING_PAGE
import api.mapping.MapConvertible

interface OnBoardingExited : MapConvertible {
    val page: Int

    override fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(PARAM_ON_BOARDING_PAGE, page)
        }
    }
}
