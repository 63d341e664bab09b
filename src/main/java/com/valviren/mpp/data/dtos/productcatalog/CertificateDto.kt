package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.Certificate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for api certificate data
 */
@Serializable
data class CertificateDto(
    override val id: String,
    @SerialName("product_name")
    override val name: String,
    @SerialName("currencies")
    override val priceOptionList: List<ProductPriceOptionDto>,
    @SerialName("product_requires_photo")
    override val isPhotoRequired: Boolean,
    @SerialName("drawer")
    override val drawerData: CertificateDrawerDTO,
    @SerialName("display_order")
    override val displayOrder: Int,
    @SerialName("animation")
    override val animationData: AnimationDTO,
) : Certificate
