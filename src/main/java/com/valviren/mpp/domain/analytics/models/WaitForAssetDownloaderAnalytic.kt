package com.valviren.mpp.domain.analytics.models

interface WaitForAssetDownloaderAnalytic : AssetDownloaderAnalytic {
    val percentageCompleted: Int

    override fun toMap(): Map<String, Any> {
        // Builds its own map instead of starting from the base one, so sectionid and sittingid
        // must match AssetDownloaderAnalytic's keys exactly; the percentage goes in as an
        // Integer.
        val hashMap = HashMap<String, Any>()
        hashMap["sectionid"] = sectionId
        hashMap["sittingid"] = sittingId
        hashMap["percent_already_fetched"] = percentageCompleted
        return hashMap
    }
}
