package com.valviren.mpp.data.dtos.certificate

/** The query of a certificate's download: whose, for which sitting and product. */
data class GetCertificateRequestDto(
    val userId: String,
    val sittingId: String,
    val productId: String,
)
