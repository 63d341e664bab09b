/*
 * Pairs an advertising ID string with its identifier type.
 */
package com.valviren.mpp.domain.analytics.models.adjust

data class AdjustAdvertisingData(
    val advertisingId: String,
    val advertisingIdType: AdjustAdvertisingIdentifierType
)
