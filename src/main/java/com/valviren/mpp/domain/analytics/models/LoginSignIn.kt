/*
 * Supplies a default sign-in event map with two Boolean entries: whether the sign-in was automatic
 * and whether it succeeded. Both are stored as Booleans, not strings.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_LOGIN_AUTOMATIC
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_LOGIN_SUCCESS
import api.mapping.MapConvertible

interface LoginSignIn : MapConvertible {
    val isAutomatic: Boolean
    val isSuccessful: Boolean

    override fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put(PARAM_LOGIN_AUTOMATIC, isAutomatic)
            put(PARAM_LOGIN_SUCCESS, isSuccessful)
        }
    }
}
