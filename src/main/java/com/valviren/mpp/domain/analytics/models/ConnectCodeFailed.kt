package com.valviren.mpp.domain.analytics.models

interface ConnectCodeFailed : ConnectAnalytic {
    val reason: String

    override fun toMap(): Map<String, Any> {
        val map = super.toMap()
        // Works on a copy of the base map, so the result holds code_used plus reason.
        val hashMap = HashMap<String, Any>(map)
        hashMap["reason"] = reason
        return hashMap
    }
}
