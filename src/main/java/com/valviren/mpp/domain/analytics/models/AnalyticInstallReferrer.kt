/*
 * Supplies a default parameter map that holds only the install referrer URL under its key, so
 * implementers provide just the url.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_INSTALL_REFERRER_URL
import api.mapping.MapConvertible

interface AnalyticInstallReferrer : MapConvertible {
    val url: String

    override fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(PARAM_INSTALL_REFERRER_URL, url)
        }
    }
}
