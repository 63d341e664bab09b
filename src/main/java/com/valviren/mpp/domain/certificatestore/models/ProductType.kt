/*
 * Lists the product tiers, each with the name fragment used to detect it.
 */
package com.valviren.mpp.domain.certificatestore.models

enum class ProductType(val productName: String) {
    TIER_1("tier1"),
    TIER_2("tier2"),
    TIER_3("tier3"),
    UNKNOWN("");
}
