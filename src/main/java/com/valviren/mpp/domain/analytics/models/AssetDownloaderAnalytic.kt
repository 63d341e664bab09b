package com.valviren.mpp.domain.analytics.models

interface AssetDownloaderAnalytic : Analytic {
    val sectionId: String

    val sittingId: String

    /**
     * Keys are lowercase without underscores; WaitForAssetDownloaderAnalytic writes the same
     * keys itself and has to stay in step.
     */
    override fun toMap(): Map<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["sectionid"] = sectionId
        hashMap["sittingid"] = sittingId
        return hashMap
    }
}
