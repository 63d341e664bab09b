/*
 * Holds a certificate's drawer text decoded from JSON and exposes it through the CertificateDrawer
 * interface.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.CertificateDrawer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys usp_list, optional_quote and button_cta map onto the renamed properties; a missing
 * optional_quote decodes as null, while the other fields are required.
 */
@Serializable
data class CertificateDrawerDTO(
    override val name: String,
    override val description: String,
    @SerialName("usp_list")
    override val uspList: List<String>,
    @SerialName("optional_quote")
    override val quote: String? = null,
    @SerialName("button_cta")
    override val btnCTA: String,
) : CertificateDrawer
