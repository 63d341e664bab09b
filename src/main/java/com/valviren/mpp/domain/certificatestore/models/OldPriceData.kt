/*
 * Holds an earlier price's display value together with its offer text.
 */
package com.valviren.mpp.domain.certificatestore.models

interface OldPriceData {
    val offerText: String
    val displayValue: String
}
