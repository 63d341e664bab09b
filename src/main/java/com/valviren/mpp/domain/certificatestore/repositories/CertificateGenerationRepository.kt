/*
 * Declares suspending certificate operations that report their outcome through ResultWrapper:
 * generating a certificate for a product and sitting from an image, downloading it, and looking up
 * its file path; it also takes on the StoredDataCleaner contract.
 */
package com.valviren.mpp.domain.certificatestore.repositories

import app.core.crypto.StoredDataCleaner

import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.core.models.ResultWrapper

interface CertificateGenerationRepository : StoredDataCleaner {
    /**
     * The payload is nullable, so a successful call may still carry no generation data.
     */
    suspend fun generateCertificate(
        productId: String,
        sittingId: String,
        userCountryIso: String,
        imageName: String,
        imagePath: String,
    ): ResultWrapper<CertificateGeneration?>

    /**
     * Keyed by the same product and sitting pair as generation; success carries a string.
     */
    suspend fun downloadCertificate(
        productId: String,
        sittingId: String,
    ): ResultWrapper<String>

    suspend fun getCertificateFilePath(sittingId: String, productId: String): ResultWrapper<String>
}
