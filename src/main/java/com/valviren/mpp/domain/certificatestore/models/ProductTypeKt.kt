/*
 * Classifies a product name into a tier by substring match.
 */
@file:JvmName("ProductTypeKt")

package com.valviren.mpp.domain.certificatestore.models

fun getTierType(productName: String): ProductType {
    // Checks tiers in order and returns the first whose fragment appears anywhere in the name, so
    // "pack_tier2" gives TIER_2; a name matching none gives UNKNOWN.
    return when {
        productName.contains(ProductType.TIER_1.productName) -> ProductType.TIER_1
        productName.contains(ProductType.TIER_2.productName) -> ProductType.TIER_2
        productName.contains(ProductType.TIER_3.productName) -> ProductType.TIER_3
        else -> ProductType.UNKNOWN
    }
}
