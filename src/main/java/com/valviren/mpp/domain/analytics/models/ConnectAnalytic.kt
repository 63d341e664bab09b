package com.valviren.mpp.domain.analytics.models

interface ConnectAnalytic : Analytic {
    val connectCode: String

    /**
     * Every connect event starts from this single code_used entry.
     */
    override fun toMap(): Map<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["code_used"] = connectCode
        return hashMap
    }
}
