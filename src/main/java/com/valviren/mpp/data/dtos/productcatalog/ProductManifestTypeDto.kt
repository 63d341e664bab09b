/*
 * Lists the manifest kinds exactly as they are named in JSON, and maps each one to the domain
 * ProductType.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.productcatalog.models.ProductType
import kotlinx.serialization.Serializable

// Has to be serializable with name of entry

@Serializable(with = ProductManifestTypeSerializer::class)
internal enum class ProductManifestTypeDto {
    /**
     * The entries are lowercase, so the serializer's valueOf call matches the wire strings
     * directly.
     */
    englishscore_certificate, upfront_leads;

    fun toProductType(): ProductType = when (this) {
        englishscore_certificate -> ProductType.ENGLISHSCORE_CERTIFICATE
        upfront_leads -> ProductType.UPFRONT_LEADS
    }
}
