/*
 * Serves as the sealed base for catalog manifest entries: JSON picks the concrete subclass by its
 * unique_type field.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.productcatalog.models.Product
import com.valviren.mpp.domain.productcatalog.models.ProductManifestWrapper
import com.valviren.mpp.domain.productcatalog.models.ProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "unique_type")
internal sealed class ProductManifestWrapperDto<T : Product> : ProductManifestWrapper<T> {
    @SerialName("unique_type")
    abstract val manifestType : ProductManifestTypeDto
    /**
     * This value is recomputed on every read, so it always agrees with manifestType; for example,
     * upfront_leads yields UPFRONT_LEADS.
     */
    override val productType: ProductType
        get() = manifestType.toProductType()

    abstract override val productManifest: List<T>
}
