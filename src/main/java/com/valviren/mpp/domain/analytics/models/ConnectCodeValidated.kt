package com.valviren.mpp.domain.analytics.models

interface ConnectCodeValidated : ConnectAnalytic {
    val isValid: Boolean

    override fun toMap(): Map<String, Any> {
        val map = super.toMap()
        // The base map is copied, not changed; the result holds code_used plus valid as a
        // boxed Boolean.
        val hashMap = HashMap<String, Any>(map)
        hashMap["valid"] = isValid
        return hashMap
    }
}
