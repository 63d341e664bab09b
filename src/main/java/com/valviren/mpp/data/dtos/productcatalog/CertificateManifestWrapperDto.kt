/*
 * Models a catalog entry whose manifest is a list of certificate DTOs, typed to Certificate via
 * its base.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.Certificate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In polymorphic JSON, englishscore_certificate is the discriminator value selecting this class;
 * manifestType defaults to match.
 */
@Serializable
@SerialName("englishscore_certificate")
@JsonClassDiscriminator("unique_type")
internal data class CertificateManifestWrapperDto(
    @Serializable(with = ProductManifestTypeSerializer::class)
    override val manifestType: ProductManifestTypeDto = ProductManifestTypeDto.englishscore_certificate,
    @SerialName("product_manifest")
    override val productManifest: List<CertificateDto>,
) : ProductManifestWrapperDto<Certificate>()
