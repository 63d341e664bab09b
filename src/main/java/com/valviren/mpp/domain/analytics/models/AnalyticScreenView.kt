/*
 * Supplies a default map for screen view events that holds the screen name and the class name
 * under their two keys, so implementers supply only the two strings.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_SCREEN_VIEW_CLASS
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_SCREEN_VIEW_NAME
import api.mapping.MapConvertible

interface AnalyticScreenView : MapConvertible {
    val screenName: String
    val className: String

    override fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(PARAM_SCREEN_VIEW_NAME, screenName)
            put(PARAM_SCREEN_VIEW_CLASS, className)
        }
    }
}
