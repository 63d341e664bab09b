/*
 * Declares a suspend fetch of attribution campaign data, plus two exception types that each wrap a
 * cause.
 */
package com.valviren.mpp.domain.core.repositories

interface AttributionDataProvider {

    suspend fun getAttributionCampaignData(): Result<String?>

    class AttributionRequestFailed(t: Throwable) : Exception(t)

    class AttributionNotSupported(t: Throwable) : Exception(t)

}
