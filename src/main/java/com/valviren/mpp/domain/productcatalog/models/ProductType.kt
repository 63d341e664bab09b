/*
 * The two product categories that a manifest wrapper can be tagged with.
 */
package com.valviren.mpp.domain.productcatalog.models

enum class ProductType {
    ENGLISHSCORE_CERTIFICATE,
    UPFRONT_LEADS
}
