/*
 * Declares suspend calls that request a certificate for a sitting and product, and that download
 * one to a given destination file path.
 */
package com.valviren.mpp.domain.certificatestore.webservice

import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.core.models.ResultWrapper

interface CertificateGenerationWebService {

    /**
     * A success result here may wrap null instead of a certificate.
     */
    suspend fun generateCertificate(
        productId: String,
        sittingId: String,
        userCountryIso: String,
        imagePath: String,
        imageName: String
    ): ResultWrapper<CertificateGeneration?>

    suspend fun downloadCertificate(destinationFilePath: String, sittingId: String, productId: String): ResultWrapper<String>
}
