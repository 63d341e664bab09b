/*
 * Supplies a default sign-up map with the login method and a success flag.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_LOGIN_METHOD
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_LOGIN_SUCCESS
import api.mapping.MapConvertible

interface LoginSignUp : MapConvertible {
    val method: LoginMethod
    val isSuccessful: Boolean

    override fun toMap(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            // Stores the enum name, for example EMAIL_PASSWORD, so the reported value follows the
            // constant name.
            put(PARAM_LOGIN_METHOD, method.name)
            put(PARAM_LOGIN_SUCCESS, isSuccessful)
        }
    }
}
