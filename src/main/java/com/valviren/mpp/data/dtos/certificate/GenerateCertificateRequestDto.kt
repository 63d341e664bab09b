package com.valviren.mpp.data.dtos.certificate

/**
 * The form fields of a certificate's generation. Its two callers fill it in two shapes: the
 * certificate service sends the user's details, score and answer with the signature image; the
 * certificate web service gives the product, the sitting, the user's country and the chosen image.
 */
data class GenerateCertificateRequestDto(
    val userId: String? = null,
    val cefrScore: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val userResponse: String? = null,
    val productId: String? = null,
    val email: String? = null,
    val imagePath: String? = null,
    val sittingId: String? = null,
    val userCountryIso: String? = null,
    val imageName: String? = null,
)
